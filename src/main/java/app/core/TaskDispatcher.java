package app.core;

public final class TaskDispatcher {
    public final TaskQueue queue = new TaskQueue();
}
