/*
 * Tests FutureBase as a settable future. get parks the calling thread as a waiter until a value,
 * an exception or a cancellation arrives. Listeners run in the order they were added once the
 * future completes, or immediately if added afterwards. Only the first completion counts, and
 * later set, setException or cancel calls return false.
 */
package app.core;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.*;
import org.junit.Test;

public class FutureBaseTest {
    @Test
    public void getParksUntilSetThenListenersRunInOrder() throws Exception {
        FutureBase<String> future = new FutureBase<>();
        List<String> runs = new CopyOnWriteArrayList<>();
        future.addListener(() -> runs.add("a"), Runnable::run);
        future.addListener(() -> runs.add("b"), Runnable::run);
        ExecutorService pool = Executors.newSingleThreadExecutor();
        Future<String> got = pool.submit(() -> future.get());
        // Polls for up to 500 × 5 ms = 2.5 s until the pool thread has parked in get and appears
        // in waiters, so set is exercised against a real waiter.
        for (int i = 0; i < 500 && future.waiters == null; i++) {
            Thread.sleep(5);
        }
        assertNotNull(future.waiters);
        assertTrue(runs.isEmpty());
        assertTrue(future.set("v"));
        assertEquals("v", got.get(5, TimeUnit.SECONDS));
        assertEquals(List.of("a", "b"), runs);
        // The future is already complete, so this listener runs at once on the direct executor and
        // becomes the third entry.
        future.addListener(() -> runs.add("late"), Runnable::run);
        assertEquals("late", runs.get(2));
        assertFalse(future.set("w"));
        pool.shutdown();
    }

    @Test
    public void timeoutLeavesNoWaiterAndFailureIsReported() throws Exception {
        FutureBase<Object> future = new FutureBase<>();
        assertThrows(TimeoutException.class, () -> future.get(20, TimeUnit.MILLISECONDS));
        // A timed-out get must remove its own waiter node, leaving waiters null again.
        assertNull(future.waiters);
        IOException cause = new IOException();
        assertTrue(future.setException(cause));
        // After setException, cancel returns false; the failure stays and get wraps it in
        // ExecutionException.
        assertFalse(future.cancel(true));
        ExecutionException e = assertThrows(ExecutionException.class, future::get);
        assertSame(cause, e.getCause());
    }

    @Test
    public void cancelCompletesOnceAndRunsListeners() {
        FutureBase<Object> future = new FutureBase<>();
        boolean[] ran = {false};
        future.addListener(() -> ran[0] = true, Runnable::run);
        assertTrue(future.cancel(false));
        assertTrue(ran[0] && future.isDone() && future.isCancelled());
        // Each later completion attempt must return false; || stops at the first true, so all
        // three are evaluated only when each returns false.
        assertFalse(future.cancel(false) || future.set(null) || future.setException(new Exception()));
        assertThrows(CancellationException.class, future::get);
    }
}
