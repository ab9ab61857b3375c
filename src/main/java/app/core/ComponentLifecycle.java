package app.core;

public final class ComponentLifecycle {
    /** The lifecycle steps a method can be tagged with (see LifecycleListener). */
    public enum Kind {
        OPEN, START, RESUME, PAUSE, STOP, CLOSE
    }
}
