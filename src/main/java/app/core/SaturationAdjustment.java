package app.core;

/**
 * Changes how far each colour lies from its grey (its luminance): level 0 keeps it, a positive
 * level moves it further away, -1 or less turns it grey.
 */
public class SaturationAdjustment extends ImageAdjustment {
    public float level;

    public SaturationAdjustment(float level) {
        this.level = level;
    }

    @Override
    protected int adjust(int color, int x, int y, int width, int height) {
        int red = (color >> 16) & 0xff;
        int green = (color >> 8) & 0xff;
        int blue = color & 0xff;
        float grey = 0.299f * red + 0.587f * green + 0.114f * blue;
        float factor = Math.max(0f, 1f + level);
        return withRgb(color, grey + (red - grey) * factor, grey + (green - grey) * factor, grey + (blue - grey) * factor);
    }
}
