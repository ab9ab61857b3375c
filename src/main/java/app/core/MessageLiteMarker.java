package app.core;

/** Marks the message types and their builders. */
public interface MessageLiteMarker {
}
