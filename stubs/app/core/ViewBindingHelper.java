// Stand-in for the butterknife runtime's binding utilities (com.jakewharton:butterknife), which
// generated _ViewBinding classes call to name a view in their error messages.
package app.core;

import android.view.View;

public final class ViewBindingHelper {
    public static int marker;

    private ViewBindingHelper() {
    }

    /** The resource entry name of the id (e.g. "image_iv"), as the view's resources know it. */
    public static String findName(View view, int id) {
        return view.getContext().getResources().getResourceEntryName(id);
    }
}
