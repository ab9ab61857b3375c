/*
 * Message holding a count, a ProtoList of pages and presence bits, with one default instance
 * registered with MessageBase when the class initialises. dispatch answers codes 1, 3, 4, 5 and 6
 * with a marker byte, a MessageLayout over the default, a new message, a new builder or the
 * default, and returns null otherwise.
 */
package app.core;

public final class PageListMessage extends MessageBase<PageListMessage, PageListMessageBuilder> implements MessageLiteMarker {
    private static PageListMessage defaultInstance;
    private int count;
    private int presenceBits;
    private ProtoList pages;

    @Override
    public final Object dispatch(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1:
                return Byte.valueOf((byte) 1);
            case 3:
                Object[] objects = new Object[]{"", "", DefaultStrings.INSTANCE, ""};
                return new MessageLayout(defaultInstance, "", objects);
            case 4:
                return new PageListMessage();
            case 5:
                return new PageListMessageBuilder();
            case 6:
                return defaultInstance;
            default:
                return null;
        }
    }

    static {
        PageListMessage defaultInstance = new PageListMessage();
        PageListMessage.defaultInstance = defaultInstance;
        MessageBase.registerDefault(PageListMessage.class, defaultInstance);
    }

    public PageListMessage() {
        // pages starts as the shared ProtoLists.EMPTY list rather than null.
        pages = ProtoLists.EMPTY;
    }

    public static PageListMessage getDefaultInstance() {
        return defaultInstance;
    }
}
