/*
 * Callbacks for open, close, start, stop, pause and resume, each receiving an Event.
 */
package app.core;

public interface LifecycleListener extends Listener {
    void onClose(Event event);

    void onOpen(Event event);
    void onPause(Event event);

    void onResume(Event event);

    void onStart(Event event);

    void onStop(Event event);



}
