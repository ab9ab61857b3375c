/* Stand-in for the downloader library's pause listener (called on the main thread). */
package app.core;

public interface OnPauseListener {
    void onPause();
}
