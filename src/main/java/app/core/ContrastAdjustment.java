package app.core;

/**
 * Stretches each channel about mid-grey (128) by the factor: above 1 more contrast, below less.
 */
public class ContrastAdjustment extends ImageAdjustment {
    public float contrast;

    public ContrastAdjustment(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected int adjust(int color, int x, int y, int width, int height) {
        return withRgb(color, stretch((color >> 16) & 0xff), stretch((color >> 8) & 0xff), stretch(color & 0xff));
    }

    private float stretch(int channel) {
        return (channel - 128) * contrast + 128;
    }
}
