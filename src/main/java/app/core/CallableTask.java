package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Runs a callable on its executor and completes the future with its result or its exception. */
public final class CallableTask<V> extends TaskBase {
    public final FutureBase<V> future;
    public final Callable<V> callable;
    public final Executor executor;

    public CallableTask(FutureBase<V> future, Callable<V> callable, Executor executor) {
        this.future = future;
        this.callable = callable;
        this.executor = executor;
    }

    @Override
    public final void runInterruptibly() {
        if (future.isDone()) {
            return;
        }
        try {
            future.set(callable.call());
        } catch (Throwable e) {
            future.setException(e);
        }
    }
}
