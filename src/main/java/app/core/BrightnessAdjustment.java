package app.core;

/**
 * Adds the same amount to each channel, kept within 0-255.
 */
public class BrightnessAdjustment extends ImageAdjustment {
    public int brightness;

    public BrightnessAdjustment(int brightness) {
        this.brightness = brightness;
    }

    @Override
    protected int adjust(int color, int x, int y, int width, int height) {
        return withRgb(color, ((color >> 16) & 0xff) + brightness, ((color >> 8) & 0xff) + brightness, (color & 0xff) + brightness);
    }
}
