package app.core;

import java.util.concurrent.atomic.AtomicReference;

/** A Runnable that runs at most once and whose running thread can be interrupted while (only while) it runs. */
public abstract class TaskBase implements Runnable {
    private static final Object DONE = new Object();
    private static final Object INTERRUPTING = new Object();
    /** null before the run, the running Thread, INTERRUPTING, then DONE. */
    private final AtomicReference<Object> runner = new AtomicReference<>();

    public abstract void runInterruptibly();

    @Override
    public final void run() {
        Thread current = Thread.currentThread();
        if (!runner.compareAndSet(null, current)) {
            return;
        }
        try {
            runInterruptibly();
        } finally {
            if (!runner.compareAndSet(current, DONE)) {
                // interruptIfRunning is interrupting this thread: let it finish so the interrupt lands here
                while (runner.get() == INTERRUPTING) {
                    Thread.yield();
                }
            }
        }
    }

    public final void interruptIfRunning() {
        Object current = runner.get();
        if (current instanceof Thread && runner.compareAndSet(current, INTERRUPTING)) {
            try {
                ((Thread) current).interrupt();
            } finally {
                runner.set(DONE);
            }
        }
    }
}
