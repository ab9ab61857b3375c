package app.core;

import java.util.concurrent.Executors;

public final class SchedulerModule {
    /** One background (daemon) thread for the scheduled work. */
    public static final ListeningExecutor scheduler = new ListeningExecutor(Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "scheduler");
        thread.setDaemon(true);
        return thread;
    }));
}
