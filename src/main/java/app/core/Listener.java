package app.core;

/** Something registered to hear about a change (a future's completion, a lifecycle event). */
public interface Listener {
}
