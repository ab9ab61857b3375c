package app.core;

public final class FutureDispatchTask implements Runnable {
    public final TaskDispatcher target;
    public final QueuedItem[] futures;

    public FutureDispatchTask(TaskDispatcher target, QueuedItem[] futures) {
        this.target = target;
        this.futures = futures;
    }

    @Override
    public final void run() {
        TaskDispatcher target = this.target;
        QueuedItem[] futures = this.futures;
        QueuedItem first = futures[0];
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
