package app.core;

/** The context a web view client works in. */
public final class ClientContext {
}
