package app.core;

/** Builds a message: holds a new message (dispatch 4) that the static setters fill. */
public abstract class MessageLiteBuilder<M extends MessageBase<M, B>, B extends MessageLiteBuilder<M, B>> {
    public final M defaultInstance;
    public final M instance;

    @SuppressWarnings("unchecked")
    protected MessageLiteBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (M) defaultInstance.dispatch(4, null, null);
    }
}
