package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A Future that runs listeners on an executor once it is done. */
public interface ObservableFuture<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
