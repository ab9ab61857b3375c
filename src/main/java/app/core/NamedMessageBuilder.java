/*
 * Builder for NamedMessage, starting from a new message made by its default instance.
 */
package app.core;

public final class NamedMessageBuilder extends MessageLiteBuilder<NamedMessage, NamedMessageBuilder> implements MessageLiteMarker {
    public NamedMessageBuilder() {
        super(NamedMessage.getDefaultInstance());
    }
}
