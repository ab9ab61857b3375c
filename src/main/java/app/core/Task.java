package app.core;

/** A finished piece of work that holds its result. */
public class Task<T> {
    public final T result;

    public Task(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }

    /** The failure, or null when the work succeeded. */
    public Throwable getException() {
        return null;
    }
}
