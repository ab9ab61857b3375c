package app.core;

/** What the rate dialog shows and where the store page points: set by ShareActivity on create. */
public class RateDialogInfo {
    public static String appName;
    public static String packageName;
}
