package app.core;

/** An item of work waiting in a dispatcher's queue. */
public class QueuedItem {
}
