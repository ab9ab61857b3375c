package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A future over a collection of input futures: init() listens to every input, hands each value to
 * collectOneValue (when collectsValues) and calls runTask() once all are done. With allMustSucceed,
 * an input's failure or cancellation completes this future the same way at once.
 */
public abstract class CollectionFutureBase<I, O> extends FutureBase<O> {
    /** releaseResources reasons. */
    public static final int ALL_INPUTS_DONE = 0;
    public static final int OUTPUT_DONE = 1;

    public ImmutableCollectionBase<? extends ObservableFuture<? extends I>> futures;
    public final boolean allMustSucceed;
    public final boolean collectsValues;
    /** What a subclass gathers for its result: by default one slot per input when collectsValues. */
    public Object resultValue;
    private final AtomicInteger remaining;

    public CollectionFutureBase(ImmutableCollectionBase<? extends ObservableFuture<? extends I>> futures, boolean allMustSucceed, boolean collectsValues) {
        this.futures = futures;
        this.allMustSucceed = allMustSucceed;
        this.collectsValues = collectsValues;
        this.remaining = new AtomicInteger(futures.size());
        this.resultValue = collectsValues ? new Object[futures.size()] : null;
    }

    public abstract void collectOneValue(int index, Object value);

    /** Called once every input future is done, unless this future is done already. */
    public abstract void runTask();

    @Override
    public abstract void interruptTask();

    /** reason: ALL_INPUTS_DONE or OUTPUT_DONE. */
    public abstract void releaseResources(int reason);

    public final void init() {
        ImmutableCollectionBase<? extends ObservableFuture<? extends I>> inputs = futures;
        if (inputs.isEmpty()) {
            allInputsDone();
            return;
        }
        int index = 0;
        for (ObservableFuture<? extends I> input : inputs) {
            int position = index++;
            input.addListener(() -> inputDone(position, input), Runnable::run);
        }
    }

    @Override
    public void afterDone() {
        futures = null;
        releaseResources(OUTPUT_DONE);
    }

    private void inputDone(int index, Future<? extends I> input) {
        if (!isDone()) {
            try {
                Object result = getDone(input);
                if (collectsValues) {
                    collectOneValue(index, result);
                }
            } catch (CancellationException e) {
                if (allMustSucceed) {
                    cancel(false);
                }
            } catch (ExecutionException e) {
                if (allMustSucceed) {
                    setException(e.getCause());
                }
            }
        }
        if (remaining.decrementAndGet() == 0) {
            allInputsDone();
        }
    }

    private void allInputsDone() {
        futures = null;
        if (!isDone()) {
            runTask();
        }
        releaseResources(ALL_INPUTS_DONE);
    }

    /** get() of a future that is done, without giving up to an interrupt. */
    private static Object getDone(Future<?> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
