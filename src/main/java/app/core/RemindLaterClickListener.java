package app.core;

import android.app.Dialog;
import android.view.View;

/** The rate dialog's Remind Later button: closes the dialog; it shows again on the next visit. */
public class RemindLaterClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public RemindLaterClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
