package app.core;

public final class SchedulerImpl {
    public final ListeningExecutor executor;
    public final Backend backend;

    public SchedulerImpl(ListeningExecutor executor, Backend backend) {
        this.executor = executor;
        this.backend = backend;
    }
}
