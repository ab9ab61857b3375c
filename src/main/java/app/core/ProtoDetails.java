package app.core;

/** A message field type. */
public final class ProtoDetails {
}
