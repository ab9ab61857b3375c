package core;

import android.app.Activity;
import android.app.ProgressDialog;

/** The pickers' one loading dialog. */
public class ProgressDialogHelper {
    public static ProgressDialog dialog;

    public static void show(Activity activity) {
        dismiss();
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
    }

    /** Dismisses the dialog when it shows. */
    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
