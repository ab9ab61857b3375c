/*
 * Wraps one AppConfig in a final field so it can be passed around as a single object.
 */
package app.core;

public class ConfigHolder {
	public final AppConfig config;

	public ConfigHolder(AppConfig config) {
		this.config = config;
	}
}
