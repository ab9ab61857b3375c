package core;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import prirara.profileborder.instaprofile.Activity_MyFrames;

/** The frame categories request failed: closes the loading dialog and tells the user. */
public class FrameCategoryErrorListener implements Response.ErrorListener {
    public final Activity_MyFrames activity;

    public FrameCategoryErrorListener(Activity_MyFrames activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressDialogHelper.dismiss();
        Toast.makeText(activity, "Could not load the frame categories. Please check your connection.", Toast.LENGTH_LONG).show();
    }
}
