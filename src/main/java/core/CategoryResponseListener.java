package core;

import com.android.volley.ParseError;
import com.android.volley.Response;

import org.json.JSONException;

import prirara.profileborder.instaprofile.Activity_MyBackground;

/** Takes the background categories in and builds their rows. */
public class CategoryResponseListener implements Response.Listener<String> {
    public final Activity_MyBackground activity;

    public CategoryResponseListener(Activity_MyBackground activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            activity.categories = Category.parseAll(response);
        } catch (JSONException e) {
            new CategoryErrorListener(activity).onErrorResponse(new ParseError(e));
            return;
        }
        activity.loadState = 1;
        Activity_MyBackground.populateCategories(activity);
    }
}
