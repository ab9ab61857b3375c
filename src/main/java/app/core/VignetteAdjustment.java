package app.core;

import android.content.Context;

/**
 * Darkens the picture towards its edges: the centre keeps its colour, the corners lose alpha/255
 * of their brightness, in between it grows with the square of the distance from the centre.
 */
public class VignetteAdjustment extends ImageAdjustment {
    public Context context;
    public int alpha;

    public VignetteAdjustment(Context context, int alpha) {
        this.context = context;
        this.alpha = alpha;
    }

    @Override
    protected int adjust(int color, int x, int y, int width, int height) {
        float centreX = (width - 1) / 2f;
        float centreY = (height - 1) / 2f;
        float corner = centreX * centreX + centreY * centreY;
        float dx = x - centreX;
        float dy = y - centreY;
        float distance = corner == 0 ? 0 : (dx * dx + dy * dy) / corner;
        float keep = 1f - Math.min(255, Math.max(0, alpha)) / 255f * distance;
        return withRgb(color, ((color >> 16) & 0xff) * keep, ((color >> 8) & 0xff) * keep, (color & 0xff) * keep);
    }
}
