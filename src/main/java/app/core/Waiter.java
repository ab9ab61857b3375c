package app.core;

/** A node of FutureBase's stack of threads parked in get(). */
public final class Waiter {
    public volatile Thread thread;
    public volatile Waiter next;
}
