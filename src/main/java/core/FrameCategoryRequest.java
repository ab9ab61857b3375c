package core;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import prirara.profileborder.instaprofile.Activity_MyFrames;

/** Asks the server for the frame categories. */
public class FrameCategoryRequest extends StringRequest {
    public FrameCategoryRequest(Activity_MyFrames activity, int method, String url,
                                Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
