package app.core;

/** A finished piece of work that failed. */
public final class FailedTask<T> extends Task<T> {
    public final Throwable exception;

    public FailedTask(Throwable exception) {
        super(null);
        this.exception = exception;
    }
}
