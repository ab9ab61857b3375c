package app.core;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A named filter: a chain of adjustments applied in order.
 */
public class ImageStyle {
    public String title;
    public List<ImageAdjustment> adjustments = new ArrayList<>();

    public ImageStyle() {
    }

    public ImageStyle(String title) {
        this.title = title;
    }

    /** The filtered picture; the input itself stays as it is, and an empty style returns it. */
    public Bitmap apply(Bitmap bitmap) {
        if (adjustments.isEmpty()) {
            return bitmap;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        for (ImageAdjustment adjustment : adjustments) {
            result = adjustment.apply(result);
        }
        return result;
    }
}
