package app.core;

/** The argument type of the messages' builder constructors (callers pass null). */
public final class ProtoSource {
    private ProtoSource() {
    }
}
