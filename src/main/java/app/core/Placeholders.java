package app.core;

import android.graphics.Bitmap;

public class Placeholders {
    /** A transparent one-pixel bitmap: an empty photo layer over a thumbnail. */
    public static final Bitmap placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
}
