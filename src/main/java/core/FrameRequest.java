package core;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import prirara.profileborder.instaprofile.Activity_MyFrames;

/** Asks the server for the frames of a category ("List" for all). */
public class FrameRequest extends StringRequest {
    public final Activity_MyFrames activity;
    public final String category;

    public FrameRequest(Activity_MyFrames activity, int method, String url,
                        Response.Listener<String> listener, Response.ErrorListener errorListener, String category) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.category = category;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(activity.stringFromGetCategory(), category);
        params.put(activity.stringFromGetType(), activity.contentType);
        return params;
    }
}
