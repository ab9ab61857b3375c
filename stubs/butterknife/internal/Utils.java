// Stand-in for the butterknife runtime's binding utilities (com.jakewharton:butterknife), which
// generated _ViewBinding classes call to name a view in their error messages.
package butterknife.internal;

import android.view.View;

public final class Utils {
    private Utils() {
    }

    /** The resource entry name of the id (e.g. "image_iv"), as the view's resources know it. */
    public static String getResourceEntryName(View view, int id) {
        return view.getContext().getResources().getResourceEntryName(id);
    }
}
