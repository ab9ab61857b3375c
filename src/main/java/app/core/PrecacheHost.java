package app.core;

import java.util.Map;

/** Receives the events of a precache. */
public interface PrecacheHost {
    void onPrecacheEvent(Map<String, String> event);

    static void sendEvent(PrecacheHost host, Map event) {
        host.onPrecacheEvent(event);
    }
}
