package app.core;

/** Provides an object each time it is asked. */
public interface ObjectProvider {
    Object get();
}
