package app.core;

public final class Tasks {
    public static <T> Task<T> ofValue(T value) {
        return new Task<>(value);
    }

    public static <T> Task<T> ofFailure(Throwable failure) {
        return new FailedTask<>(failure);
    }
}
