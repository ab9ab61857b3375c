/*
 * A single-assignment future: the first of set, setException or cancel to swap value from null
 * wins, and every later attempt returns false. Completion then runs release(), which takes the
 * whole waiter stack and unparks each thread still in it, calls afterDone(), and then takes the
 * listener stack and runs it oldest first. Each stack head is left holding a done sentinel, so
 * threads that arrive later read value directly instead of parking or queueing. get() reports the
 * stored object: the value itself, an ExecutionException for a Failure, or a
 * CancellationException.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A future completed once by set, setException or cancel. Threads in get() park on a stack of Waiters;
 * listeners wait on a stack of ListenerNodes. Both stacks and the value change only by compare-and-set.
 */
public class FutureBase<V> implements ObservableFuture<V> {
    /**
     * The field names given to the updaters must match the volatile fields below by name and type;
     * a mismatch fails when the class loads.
     */
    public static final AtomicHelperBase ATOMIC_HELPER = new AtomicHelperUpdaters(
            AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Thread.class, "thread"),
            AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Waiter.class, "next"),
            AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Waiter.class, "waiters"),
            AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Listener.class, "listeners"),
            AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Object.class, "value"));
    /**
     * A sentinel that release() puts in waiters; once it is there, await() stops pushing nodes and
     * reads value.
     */
    private static final Waiter WAITERS_DONE = new Waiter();
    private static final ListenerNode LISTENERS_DONE = new ListenerNode(null, null);
    /**
     * Stands for a null result, so that a null value field always means the future is still
     * pending.
     */
    private static final Object NULL = new Object();
    private static final Object CANCELLED = new Object();

    /** null while pending; then the value (NULL for null), a Failure or CANCELLED. */
    public volatile Object value;
    public volatile Listener listeners;
    public volatile Waiter waiters;

    public boolean set(V result) {
        return complete(result == null ? NULL : result);
    }

    public boolean setException(Throwable failure) {
        // A null failure throws NullPointerException here, before any state changes.
        return complete(new Failure(Objects.requireNonNull(failure)));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Reading value first skips the compare-and-set when the future is already done; the
        // compare-and-set ensures that only one completion wins.
        if (value != null || !ATOMIC_HELPER.casValue(this, null, CANCELLED)) {
            return false;
        }
        if (mayInterruptIfRunning) {
            interruptTask();
        }
        release();
        return true;
    }

    /** Called by cancel(true) before waiters and listeners are released. */
    public void interruptTask() {
    }

    /** Called once the future is done, before its listeners run. */
    public void afterDone() {
    }

    @Override
    public boolean isCancelled() {
        return value == CANCELLED;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return report(await(false, 0L));
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is absolute. A timeout of zero or less still returns a value that is
        // already set; otherwise it times out.
        Object result = await(true, System.nanoTime() + unit.toNanos(timeout));
        if (result == null) {
            throw new TimeoutException();
        }
        return report(result);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Objects.requireNonNull(listener);
        Objects.requireNonNull(executor);
        Listener head = listeners;
        // A listener added after completion skips the stack and runs straight away on its
        // executor.
        if (value == null && head != LISTENERS_DONE) {
            ListenerNode node = new ListenerNode(listener, executor);
            do {
                node.next = (ListenerNode) head;
                if (ATOMIC_HELPER.casListeners(this, head, node)) {
                    return;
                }
                // The compare-and-set lost to another add or to release. If release swapped in
                // LISTENERS_DONE, the loop ends and the listener runs below, so it is never
                // dropped.
                head = listeners;
            } while (head != LISTENERS_DONE);
        }
        execute(listener, executor);
    }

    private boolean complete(Object result) {
        // Fails when set, setException or cancel already ran; the value stays the first one
        // stored.
        if (!ATOMIC_HELPER.casValue(this, null, result)) {
            return false;
        }
        release();
        return true;
    }

    private void release() {
        Waiter waiter;
        do {
            // Taking the whole stack and leaving WAITERS_DONE in its place means no thread can
            // join after this sweep.
            waiter = waiters;
        } while (!ATOMIC_HELPER.casWaiters(this, waiter, WAITERS_DONE));
        for (; waiter != null; waiter = waiter.next) {
            Thread thread = waiter.thread;
            if (thread != null) {
                // Clearing the thread first lets removeWaiter treat the node as gone.
                ATOMIC_HELPER.putThread(waiter, null);
                LockSupport.unpark(thread);
            }
        }
        // afterDone runs after the waiters wake but before any listener is handed to its executor.
        afterDone();
        Listener head;
        do {
            head = listeners;
        } while (!ATOMIC_HELPER.casListeners(this, head, LISTENERS_DONE));
        // The stack holds the newest first: reverse it to run listeners in the order they were added
        ListenerNode ordered = null;
        for (ListenerNode node = (ListenerNode) head; node != null; ) {
            ListenerNode next = node.next;
            node.next = ordered;
            ordered = node;
            node = next;
        }
        for (; ordered != null; ordered = ordered.next) {
            execute(ordered.task, ordered.executor);
        }
    }

    /** Returns the completed value object, or null when the deadline passed first. */
    private Object await(boolean timed, long deadline) throws InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        Object result = value;
        if (result != null) {
            return result;
        }
        Waiter node = new Waiter();
        ATOMIC_HELPER.putThread(node, Thread.currentThread());
        Waiter head = waiters;
        while (head != WAITERS_DONE) {
            ATOMIC_HELPER.putNextWaiter(node, head);
            if (ATOMIC_HELPER.casWaiters(this, head, node)) {
                while (true) {
                    long left = deadline - System.nanoTime();
                    if (!timed) {
                        // park may return without cause, so the loop rechecks the interrupt flag
                        // and the value each time.
                        LockSupport.park(this);
                    } else if (left > 0) {
                        LockSupport.parkNanos(this, left);
                    } else {
                        // The deadline has passed: unlink the node and return value, which get
                        // turns into a TimeoutException if it is still null.
                        removeWaiter(node);
                        return value;
                    }
                    if (Thread.interrupted()) {
                        removeWaiter(node);
                        throw new InterruptedException();
                    }
                    result = value;
                    if (result != null) {
                        return result;
                    }
                }
            }
            // The head changed: reread it and retry, or stop when release has left WAITERS_DONE,
            // in which case value is already set.
            head = waiters;
        }
        return value;
    }

    /** Unlinks the given node and any other node whose thread left. */
    private void removeWaiter(Waiter node) {
        // Marking this node first makes the scan below unlink it, along with any other node whose
        // thread has left.
        ATOMIC_HELPER.putThread(node, null);
        restart:
        while (true) {
            Waiter previous = null;
            Waiter current = waiters;
            if (current == WAITERS_DONE) {
                return;
            }
            while (current != null) {
                Waiter next = current.next;
                if (current.thread != null) {
                    previous = current;
                } else if (previous != null) {
                    // A plain write unlinks a middle node. If previous itself left in the
                    // meantime, the unlink may be lost, so the scan restarts.
                    previous.next = next;
                    if (previous.thread == null) {
                        continue restart;
                    }
                } else if (!ATOMIC_HELPER.casWaiters(this, current, next)) {
                    continue restart;
                }
                current = next;
            }
            return;
        }
    }

    @SuppressWarnings("unchecked")
    private V report(Object result) throws ExecutionException {
        if (result == CANCELLED) {
            throw new CancellationException("Task was cancelled.");
        } else if (result instanceof Failure) {
            throw new ExecutionException(((Failure) result).cause);
        }
        return result == NULL ? null : (V) result;
    }

    private static void execute(Runnable task, Executor executor) {
        try {
            executor.execute(task);
        } catch (RuntimeException e) {
            // The failure is logged rather than thrown, so release and addListener carry on.
            Logger.getLogger(FutureBase.class.getName()).log(Level.SEVERE, "Listener " + task + " failed on " + executor, e);
        }
    }

    private static final class ListenerNode implements Listener {
        final Runnable task;
        final Executor executor;
        ListenerNode next;

        ListenerNode(Runnable task, Executor executor) {
            this.task = task;
            this.executor = executor;
        }
    }

    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }
}
