package core;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import prirara.profileborder.instaprofile.Activity_MyBackground;

/** Asks the server for the backgrounds of a category ("List" for all). */
public class BackgroundRequest extends StringRequest {
    public final Activity_MyBackground activity;
    public final String category;

    public BackgroundRequest(Activity_MyBackground activity, int method, String url,
                             Response.Listener<String> listener, Response.ErrorListener errorListener, String category) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.category = category;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(activity.stringFromFirstPara(), category);
        params.put(activity.stringFromSecondPara(), activity.contentType);
        return params;
    }
}
