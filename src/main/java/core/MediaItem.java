package core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A background or frame offered by the server. */
public class MediaItem {
    public String id;
    public String title;
    public String thumbnail;
    public String imageUrl;
    public String category;

    /** Reads the server's item list: a JSON array of objects with these fields. */
    public static ArrayList<MediaItem> parseAll(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        ArrayList<MediaItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            MediaItem item = new MediaItem();
            item.id = object.getString("id");
            item.title = object.getString("title");
            item.thumbnail = object.getString("thumbnail");
            item.imageUrl = object.getString("imageUrl");
            item.category = object.getString("category");
            items.add(item);
        }
        return items;
    }
}
