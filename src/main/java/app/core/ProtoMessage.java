/*
 * A message with no fields that answers dispatch for a new message (4), a new builder (5) and its
 * default instance (6), and returns null for any other method. Its single default instance is
 * registered with MessageBase when the class loads.
 */
package app.core;

public final class ProtoMessage extends MessageBase<ProtoMessage, ProtoBuilder> implements MessageLiteMarker {
    private static final ProtoMessage defaultInstance = new ProtoMessage();

    static {
        MessageBase.registerDefault(ProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object dispatch(int method, Object arg0, Object arg1) {
        switch (method) {
            case 4:
                return new ProtoMessage();
            case 5:
                return new ProtoBuilder();
            case 6:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static ProtoMessage getDefaultInstance() {
        return defaultInstance;
    }
}
