/*
 * Builder for PageListMessage, starting from a new message made by its default instance.
 */
package app.core;

public final class PageListMessageBuilder extends MessageLiteBuilder<PageListMessage, PageListMessageBuilder> implements MessageLiteMarker {
    public PageListMessageBuilder() {
        super(PageListMessage.getDefaultInstance());
    }
}
