/*
 * Provides a new Backend on every get() call, so no instance is shared between callers.
 */
package app.core;

public final class BackendFactory implements ValueProvider<Backend> {
    @Override
    public Backend get() {
        return new Backend();
    }
}
