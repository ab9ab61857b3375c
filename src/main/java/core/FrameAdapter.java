package core;

import android.app.Activity;

import java.util.ArrayList;

import app.core.BackgroundVideoAdapter;

/** The frames' grid: the backgrounds' adapter, with its own selection listener type. */
public class FrameAdapter extends BackgroundVideoAdapter {
    public FrameAdapter(Activity activity, ArrayList<MediaItem> frames, FrameSelectListener listener) {
        super(activity, frames, listener);
    }

    public interface FrameSelectListener extends BackgroundSelectListener {
    }
}
