package app.core;

/** Turns a failure into the task that stands for it. */
public interface FailureMapper {
    Task mapFailure(Object failure);
}
