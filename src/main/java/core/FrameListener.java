package core;

import com.android.volley.ParseError;
import com.android.volley.Response;

import org.json.JSONException;

import prirara.profileborder.instaprofile.Activity_MyFrames;

/** Takes the frames in and shows them. */
public class FrameListener implements Response.Listener<String> {
    public final Activity_MyFrames activity;

    public FrameListener(Activity_MyFrames activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            activity.allFrames = MediaItem.parseAll(response);
        } catch (JSONException e) {
            new FrameErrorListener(activity).onErrorResponse(new ParseError(e));
            return;
        }
        activity.showFrames(activity.allFrames);
    }
}
