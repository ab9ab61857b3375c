/* Stand-in for the ad SDK's initialisation listener. */
package app.core;

public interface h60 {
    void a(g60 initializationStatus);
}
