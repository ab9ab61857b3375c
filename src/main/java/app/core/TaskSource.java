package app.core;

/** The source of tasks that a SourceHolder holds. */
public final class TaskSource {
}
