package core;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

public class Category {
    public String name;

    /** Reads the server's category list: a JSON array of {"name": ...}. */
    public static ArrayList<Category> parseAll(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        ArrayList<Category> categories = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Category category = new Category();
            category.name = array.getJSONObject(i).getString("name");
            categories.add(category);
        }
        return categories;
    }
}
