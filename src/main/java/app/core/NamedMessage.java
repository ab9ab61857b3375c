/*
 * Message holding a name, a number, a nested PayloadMessage and presence bits, with one default
 * instance built and registered with MessageBase when the class initialises. dispatch answers
 * codes 1, 3, 4, 5 and 6 with a marker byte, a MessageLayout over the default, a new message, a
 * new builder or the default, and returns null for other codes.
 */
package app.core;

public final class NamedMessage extends MessageBase<NamedMessage, NamedMessageBuilder> implements MessageLiteMarker {
    private static NamedMessage defaultInstance;
    private String name;
    private int number;
    private PayloadMessage payload;
    private int presenceBits;

    @Override
    public final Object dispatch(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1:
                return Byte.valueOf((byte) 1);
            case 3:
                Object[] objects = new Object[]{"", "", "", DefaultStrings.INSTANCE, ""};
                return new MessageLayout(defaultInstance, "", objects);
            case 4:
                return new NamedMessage();
            case 5:
                return new NamedMessageBuilder();
            case 6:
                return defaultInstance;
            default:
                return null;
        }
    }

    static {
        NamedMessage defaultInstance = new NamedMessage();
        NamedMessage.defaultInstance = defaultInstance;
        MessageBase.registerDefault(NamedMessage.class, defaultInstance);
    }

    public NamedMessage() {
        // A fresh message starts with a non-null name.
        name = "";
    }

    public static NamedMessage getDefaultInstance() {
        return defaultInstance;
    }
}
