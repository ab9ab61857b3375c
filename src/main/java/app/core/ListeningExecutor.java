package app.core;

import java.util.concurrent.Executor;

/** An executor that runs its work on the executor it wraps. */
public final class ListeningExecutor implements Executor {
    public final Executor executor;

    public ListeningExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
