package app.core;

/** The atomic steps FutureBase needs on its own fields and on its Waiter nodes. */
public abstract class AtomicHelperBase {
    public abstract void putThread(Waiter waiter, Thread thread);

    public abstract void putNextWaiter(Waiter waiter, Waiter next);

    public abstract boolean casWaiters(FutureBase<?> future, Waiter expect, Waiter update);

    public abstract boolean casListeners(FutureBase<?> future, Listener expect, Listener update);

    public abstract boolean casValue(FutureBase<?> future, Object expect, Object update);
}
