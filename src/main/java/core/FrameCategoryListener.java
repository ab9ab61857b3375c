package core;

import com.android.volley.ParseError;
import com.android.volley.Response;

import org.json.JSONException;

import prirara.profileborder.instaprofile.Activity_MyFrames;

/** Takes the frame categories in and builds their rows. */
public class FrameCategoryListener implements Response.Listener<String> {
    public final Activity_MyFrames activity;

    public FrameCategoryListener(Activity_MyFrames activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            activity.categories = Category.parseAll(response);
        } catch (JSONException e) {
            new FrameCategoryErrorListener(activity).onErrorResponse(new ParseError(e));
            return;
        }
        activity.loadState = 1;
        Activity_MyFrames.populateCategories(activity);
    }
}
