/*
 * Holds one TaskSource in a final field set by the constructor.
 */
package app.core;

public final class SourceHolder {
    public final TaskSource source;

    public SourceHolder(TaskSource source) {
        this.source = source;
    }
}
