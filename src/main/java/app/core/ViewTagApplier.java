/*
 * Renames views by a reverse lookup in tagMap. Each view's current transition name is matched
 * against the map's values, and the key of the first match becomes the view's new name.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class ViewTagApplier implements Runnable {
    public final ArrayList views;
    public final Map tagMap;

    @Override
    public void run() {
        int length = views.size();

        for (int index = 0; index < length; ++index) {
            View view = (View) views.get(index);
            String transitionName = ViewCompatHelper.getTransitionName(view);
            // Views without a transition name are left untouched.
            if (transitionName != null) {
                String newName = null;
                Iterator iterator = tagMap.entrySet().iterator();

                // Find the key whose value is the view's current name
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (transitionName.equals(entry.getValue())) {
                        newName = (String) entry.getKey();
                        break;
                    }
                }

                // If no value matches, newName is still null and the view's transition name is
                // cleared. For example, with the map {"b"→"a"} a view named "a" becomes "b", while
                // one named "c" ends up with null.
                ViewCompatHelper.setTransitionName(view, newName);
            }
        }

    }

    public ViewTagApplier(ViewTagSource source, ArrayList views, Map tagMap) {
        this.views = views;
        this.tagMap = tagMap;
    }
}
