package app.core;

/** The settings that a ConfigHolder holds. */
public final class AppConfig {
}
