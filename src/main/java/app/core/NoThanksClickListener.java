/*
 * A click listener that dismisses the dialog it was given at construction. It also holds the share
 * activity passed alongside that dialog.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import prirara.profileborder.instaprofile.ShareActivity;

/** The rate dialog's No Thanks button: closes the dialog. */
public class NoThanksClickListener implements View.OnClickListener {
    public final ShareActivity activity;
    public final Dialog dialog;

    public NoThanksClickListener(ShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
