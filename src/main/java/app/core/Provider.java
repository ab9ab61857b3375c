/*
 * Hands out a SourceHandle through its single method getSource.
 */
package app.core;

public interface Provider {
    SourceHandle getSource();
}
