package app.core;

/**
 * A point a tone curve passes through: input level x gives output level y (both 0-255).
 */
public class CurvePoint {
    public float x;
    public float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
