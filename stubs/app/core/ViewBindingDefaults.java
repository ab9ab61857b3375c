// Stand-in for the butterknife runtime's empty Unbinder (com.jakewharton:butterknife), used when a
// class has no generated binding.
package app.core;

import butterknife.Unbinder;

public final class ViewBindingDefaults implements Unbinder {
    public static final ViewBindingDefaults EMPTY = new ViewBindingDefaults();

    private ViewBindingDefaults() {
    }

    @Override
    public void unbind() {
    }
}
