package core;

import com.android.volley.ParseError;
import com.android.volley.Response;

import org.json.JSONException;

import prirara.profileborder.instaprofile.Activity_MyBackground;

/** Takes the backgrounds in and shows them. */
public class BackgroundResponseListener implements Response.Listener<String> {
    public final Activity_MyBackground activity;

    public BackgroundResponseListener(Activity_MyBackground activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            activity.allBackgrounds = MediaItem.parseAll(response);
        } catch (JSONException e) {
            new BackgroundErrorListener(activity).onErrorResponse(new ParseError(e));
            return;
        }
        activity.showBackgrounds(activity.allBackgrounds);
    }
}
