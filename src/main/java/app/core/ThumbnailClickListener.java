package app.core;

import android.view.View;

import prirara.profileborder.instaprofile.Adapter.ThumbnailsAdapter;

/**
 * A thumbnail's click: hands the style of the entry at that adapter position to the adapter's
 * listener.
 */
public class ThumbnailClickListener implements View.OnClickListener {
    public final ThumbnailsAdapter adapter;
    public final int position;

    public ThumbnailClickListener(ThumbnailsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onStyleSelected(adapter.effects.get(position).style);
    }
}
