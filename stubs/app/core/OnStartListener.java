/* Stand-in for the downloader library's start listener (called on the main thread). */
package app.core;

public interface OnStartListener {
    void onStart();
}
