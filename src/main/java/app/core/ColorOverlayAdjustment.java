package app.core;

/**
 * Tints the picture: adds depth times each colour's share to its channel, kept within 0-255.
 */
public class ColorOverlayAdjustment extends ImageAdjustment {
    public int depth;
    public float red;
    public float green;
    public float blue;

    public ColorOverlayAdjustment(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    protected int adjust(int color, int x, int y, int width, int height) {
        return withRgb(color, ((color >> 16) & 0xff) + depth * red, ((color >> 8) & 0xff) + depth * green, (color & 0xff) + depth * blue);
    }
}
