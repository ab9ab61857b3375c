/*
 * Builds BorderSettings messages, starting from the message type's default instance.
 */
package app.core;

public final class BorderSettingsBuilder extends MessageLiteBuilder<BorderSettings, BorderSettingsBuilder> implements MessageLiteMarker {
    public BorderSettingsBuilder(ProtoSource source) {
        super(BorderSettings.getDefaultInstance());
    }
}
