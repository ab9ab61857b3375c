package app.core;

import android.graphics.Bitmap;

/**
 * One step of an {@link ImageStyle}: changes every pixel of a bitmap by its own rule.
 */
public abstract class ImageAdjustment {

    /** Adjusts the bitmap's pixels in place (a mutable copy when it is immutable) and returns it. */
    public Bitmap apply(Bitmap bitmap) {
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = adjust(pixels[y * width + x], x, y, width, height);
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** The new colour of the pixel at (x, y) in a width x height picture. */
    protected abstract int adjust(int color, int x, int y, int width, int height);

    /** The colour's alpha with the given channels, each rounded and kept within 0-255. */
    protected static int withRgb(int color, float red, float green, float blue) {
        return (color & 0xff000000) | (clamp(red) << 16) | (clamp(green) << 8) | clamp(blue);
    }

    protected static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
