/*
 * Tests that a CallableFuture waits until every future in its input set is done, then hands its
 * callable to the given executor and completes with the callable's outcome. With the second
 * constructor argument false, a failed input still counts as done. With it true, the first input
 * failure becomes the result and the callable never runs. The tests also cover a rejecting
 * executor, a throwing callable and cancellation interrupting a running callable, and they check
 * that the task field is null once the future completes.
 */
package app.core;

import static org.junit.Assert.*;

import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class CallableFutureTest {
    @SuppressWarnings("unchecked")
    private static ImmutableCollectionBase<ObservableFuture<?>> setOf(Object... futures) {
        return new ImmutableHashSetBuilder(2).addAllItems(java.util.List.of(futures)).build();
    }

    private static Throwable failure(Future<?> future) {
        // Waits at most 5 seconds and returns the cause inside the ExecutionException; the test
        // fails if the future completes normally or any other exception type comes out.
        return assertThrows(ExecutionException.class, () -> future.get(5, TimeUnit.SECONDS)).getCause();
    }

    @Test
    public void runsCallableOnceAllInputsAreDone() throws Exception {
        FutureBase<String> a = new FutureBase<>(), b = new FutureBase<>();
        AtomicInteger calls = new AtomicInteger();
        // Runnable::run runs the callable on whichever thread completes the last input, so the
        // result is ready as soon as b is completed, and the counter shows it ran exactly once.
        CallableFuture<String> future = new CallableFuture<>(setOf(a, b), false, Runnable::run, () -> "r" + calls.incrementAndGet());
        a.set("x");
        assertFalse(future.isDone());
        // The constructor argument is false here, so this failure counts as done and the callable
        // still runs, yielding "r1".
        b.setException(new Exception());
        assertEquals("r1", future.get(5, TimeUnit.SECONDS));
        assertEquals(1, calls.get());
        assertNull(future.task);
    }

    @Test
    public void failurePaths() throws Exception {
        FutureBase<String> a = new FutureBase<>(), b = new FutureBase<>();
        Exception cause = new Exception();
        // The constructor argument is true, so a's failure alone completes this future with that
        // same exception; the AssertionError would only appear if the callable ran.
        CallableFuture<String> strict = new CallableFuture<>(setOf(a, b), true, Runnable::run, () -> {
            throw new AssertionError("ran");
        });
        a.setException(cause);
        assertSame(cause, failure(strict));
        Executor rejecting = r -> { throw new RejectedExecutionException(); };
        // Although a has already failed, this future's argument is false, so it waits for b; once
        // b is set, the executor's RejectedExecutionException becomes the failure.
        CallableFuture<String> rejected = new CallableFuture<>(setOf(a, b, a), false, rejecting, () -> "r");
        b.set("y");
        assertTrue(failure(rejected) instanceof RejectedExecutionException);
        // b is already done, so the callable runs right away and its thrown exception is reported
        // as the cause.
        CallableFuture<String> throwing = new CallableFuture<>(setOf(b), false, Runnable::run, () -> { throw cause; });
        assertSame(cause, failure(throwing));
    }

    @Test
    public void cancelInterruptsRunningCallable() throws Exception {
        CountDownLatch started = new CountDownLatch(1), interrupted = new CountDownLatch(1);
        FutureBase<String> input = new FutureBase<>();
        input.set("x");
        ExecutorService pool = Executors.newSingleThreadExecutor();
        CallableFuture<String> future = new CallableFuture<>(setOf(input), true, pool, () -> {
            started.countDown();
            try {
                // A latch nobody counts down blocks until the pool thread is interrupted.
                new CountDownLatch(1).await();
            } catch (InterruptedException e) {
                interrupted.countDown();
            }
            return "r";
        });
        assertTrue(started.await(5, TimeUnit.SECONDS));
        // cancel(true) while the callable is blocked interrupts the pool thread, which the
        // interrupted latch then confirms.
        assertTrue(future.cancel(true));
        assertTrue(interrupted.await(5, TimeUnit.SECONDS));
        assertTrue(future.isCancelled());
        assertNull(future.task);
        pool.shutdown();
    }
}
