package app.core;

import java.util.ArrayDeque;
import java.util.Deque;

/** The tasks waiting to be handed out, first in line at the front. */
public final class TaskQueue {
    public final Deque<Task> pending = new ArrayDeque<>();
}
