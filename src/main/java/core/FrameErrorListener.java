package core;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import prirara.profileborder.instaprofile.Activity_MyFrames;

/** The frames request failed: closes the loading dialog and tells the user. */
public class FrameErrorListener implements Response.ErrorListener {
    public final Activity_MyFrames activity;

    public FrameErrorListener(Activity_MyFrames activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressDialogHelper.dismiss();
        Toast.makeText(activity, "Could not load the frames. Please check your connection.", Toast.LENGTH_LONG).show();
    }
}
