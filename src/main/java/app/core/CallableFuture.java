/*
 * Tied to a collection of input futures that CollectionFutureBase manages, this runs a Callable on
 * a given Executor, and the future takes the callable's outcome. Each input's value is ignored.
 * runTask submits the held CallableTask and turns a rejection by the executor into a failure of
 * this future. interruptTask forwards an interrupt to the task, and releaseResources drops the
 * task once output is done.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class CallableFuture<V> extends CollectionFutureBase<Object, V> {
	public CallableTask<?> task;

	public CallableFuture(ImmutableCollectionBase<? extends ObservableFuture<?>> futures, boolean allMustSucceed, Executor executor, Callable<V> callable) {
		super(futures, allMustSucceed, false);
		// runTask and interruptTask both read task, so it is set before init() hands control to
		// the base class.
		this.task = new CallableTask(this, callable, executor);
		this.init();
	}

	@Override
	public final void collectOneValue(int index, @NullableDecl Object value) {
	}

	@Override
	public final void runTask() {
		CallableTask<?> current = this.task;
		if (current != null) {
			try {
				current.executor.execute(current);
			} catch (RejectedExecutionException e) {
				// A rejected submission fails this future instead of leaving it pending forever.
				current.future.setException(e);
			}
		}

	}

	@Override
	public final void interruptTask() {
		TaskBase current = this.task;
		if (current != null) {
			current.interruptIfRunning();
		}

	}

	@Override
	public final void releaseResources(int reason) {
		this.resultValue = null;
		if (reason == OUTPUT_DONE) {
			// The task is kept for other reasons so that a later interrupt can still reach it.
			this.task = null;
		}

	}
}
