package app.core;

/** What a LifecycleListener is told of. */
public final class Event {
}
