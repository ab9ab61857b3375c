package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import prirara.profileborder.instaprofile.ShareActivity;

/** The rate dialog's Rate button: opens the app's page in the store and closes the dialog. */
public class RateClickListener implements View.OnClickListener {
    public final ShareActivity activity;
    public final Dialog dialog;

    public RateClickListener(ShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + RateDialogInfo.packageName)));
        dialog.dismiss();
    }
}
