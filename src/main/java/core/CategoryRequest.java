package core;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import prirara.profileborder.instaprofile.Activity_MyBackground;

/** Asks the server for the background categories. */
public class CategoryRequest extends StringRequest {
    public CategoryRequest(Activity_MyBackground activity, int method, String url,
                           Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
