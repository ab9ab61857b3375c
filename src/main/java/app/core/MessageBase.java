package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A small generated-style message: each subclass answers its methods through {@link #dispatch}
 * (1 initialised flag, 3 layout, 4 new message, 5 new builder, 6 default instance).
 */
public abstract class MessageBase<M extends MessageBase<M, B>, B extends MessageLiteBuilder<M, B>> {
    private static final Map<Class<?>, MessageBase<?, ?>> defaults = new ConcurrentHashMap<>();

    public abstract Object dispatch(int method, Object arg0, Object arg1);

    @SuppressWarnings("unchecked")
    public final B createBuilder() {
        return (B) dispatch(5, null, null);
    }

    public static <T extends MessageBase<?, ?>> void registerDefault(Class<T> type, T instance) {
        defaults.put(type, instance);
    }
}
