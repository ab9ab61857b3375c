package app.core;

/** Where a ViewTagApplier's names come from. */
public final class ViewTagSource {
}
