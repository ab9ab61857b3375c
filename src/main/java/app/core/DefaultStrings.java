package app.core;

/** A field object in a message layout. */
public final class DefaultStrings {
    public static final DefaultStrings INSTANCE = new DefaultStrings();
}
