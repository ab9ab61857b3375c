/*
 * When run, wraps the first QueuedItem of the shared array in a completed Task and pushes it onto
 * the front of the target's pending queue. The push locks the queue itself, and a null first slot
 * does nothing.
 */
package app.core;

public final class FutureDispatchTask implements Runnable {
    public final TaskDispatcher target;
    public final QueuedItem[] items;

    public FutureDispatchTask(TaskDispatcher target, QueuedItem[] items) {
        this.target = target;
        this.items = items;
    }

    @Override
    public final void run() {
        QueuedItem first = items[0];
        if (first != null) {
            TaskQueue queue = target.queue;
            Task task = Tasks.ofValue(first);
            // Put the completed item at the front of the queue
            synchronized (queue) {
                queue.pending.addFirst(task);
            }
        }
    }
}
