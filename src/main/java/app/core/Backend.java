package app.core;

/** The backend a scheduler hands its work to. */
public final class Backend {
}
