package app.core;

/** The enum verifier in a message layout. */
public final class ProtoEnumVerifier {
    public static final ProtoEnumVerifier INSTANCE = new ProtoEnumVerifier();
}
