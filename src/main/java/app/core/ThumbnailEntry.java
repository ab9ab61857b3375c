package app.core;

import android.graphics.Bitmap;

/**
 * One item of the filter list: its thumbnail and the style it shows.
 */
public class ThumbnailEntry {
    public Bitmap image;
    public ImageStyle style = new ImageStyle();
}
