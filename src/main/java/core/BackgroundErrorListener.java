package core;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import prirara.profileborder.instaprofile.Activity_MyBackground;

/** The backgrounds request failed: closes the loading dialog and tells the user. */
public class BackgroundErrorListener implements Response.ErrorListener {
    public final Activity_MyBackground activity;

    public BackgroundErrorListener(Activity_MyBackground activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressDialogHelper.dismiss();
        Toast.makeText(activity, "Could not load the backgrounds. Please check your connection.", Toast.LENGTH_LONG).show();
    }
}
