package app.core;

/** What a Provider gives. */
public final class SourceHandle {
}
