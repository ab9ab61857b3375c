package app.core;

/** A finished piece of work that holds its result. */
public class Task<T> {
    public final T result;

    public Task(T result) {
        this.result = result;
    }
}
