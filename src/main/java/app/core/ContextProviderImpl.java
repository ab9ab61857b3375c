/*
 * Supplies one fixed Android Context through ValueProvider; get() and getContext() return the same
 * object.
 */
package app.core;

import android.content.Context;

public final class ContextProviderImpl implements ValueProvider<Context> {
    public final Context context;

    public ContextProviderImpl(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Context get() {
        return getContext();
    }
}
