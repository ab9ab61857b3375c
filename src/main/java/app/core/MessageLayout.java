package app.core;

/** A message's field layout: its default instance, the layout string and the field objects. */
public final class MessageLayout {
    public final MessageBase<?, ?> defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageLayout(MessageBase<?, ?> defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
