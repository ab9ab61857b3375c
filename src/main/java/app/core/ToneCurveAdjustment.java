package app.core;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Maps each channel through smooth curves: first the rgb curve on all three, then the red, green
 * and blue curves on their own channel. A null curve leaves its channels as they are.
 */
public class ToneCurveAdjustment extends ImageAdjustment {
    public int[] rgbTable;
    public int[] redTable;
    public int[] greenTable;
    public int[] blueTable;

    public ToneCurveAdjustment(CurvePoint[] rgb, CurvePoint[] red, CurvePoint[] green, CurvePoint[] blue) {
        rgbTable = lookupTable(rgb);
        redTable = lookupTable(red);
        greenTable = lookupTable(green);
        blueTable = lookupTable(blue);
    }

    @Override
    protected int adjust(int color, int x, int y, int width, int height) {
        int red = redTable[rgbTable[(color >> 16) & 0xff]];
        int green = greenTable[rgbTable[(color >> 8) & 0xff]];
        int blue = blueTable[rgbTable[color & 0xff]];
        return withRgb(color, red, green, blue);
    }

    /** A natural cubic spline through the points, sampled at 0-255; flat beyond the end points. */
    public static int[] lookupTable(CurvePoint[] curve) {
        int[] table = new int[256];
        if (curve == null || curve.length == 0) {
            for (int i = 0; i < 256; i++) {
                table[i] = i;
            }
            return table;
        }
        CurvePoint[] points = curve.clone();
        Arrays.sort(points, Comparator.comparingDouble(p -> p.x));
        int n = points.length;
        // Second derivatives at the points (zero at both ends), by the tridiagonal algorithm
        double[] second = new double[n];
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (points[i].x - points[i - 1].x) / (double) (points[i + 1].x - points[i - 1].x);
            double p = sig * second[i - 1] + 2.0;
            second[i] = (sig - 1.0) / p;
            double slopes = (points[i + 1].y - points[i].y) / (double) (points[i + 1].x - points[i].x)
                    - (points[i].y - points[i - 1].y) / (double) (points[i].x - points[i - 1].x);
            u[i] = (6.0 * slopes / (points[i + 1].x - points[i - 1].x) - sig * u[i - 1]) / p;
        }
        second[n - 1] = 0.0;
        for (int i = n - 2; i >= 0; i--) {
            second[i] = second[i] * second[i + 1] + u[i];
        }
        int k = 0;
        for (int x = 0; x < 256; x++) {
            double value;
            if (x <= points[0].x) {
                value = points[0].y;
            } else if (x >= points[n - 1].x) {
                value = points[n - 1].y;
            } else {
                while (x > points[k + 1].x) {
                    k++;
                }
                double h = points[k + 1].x - points[k].x;
                double a = (points[k + 1].x - x) / h;
                double b = (x - points[k].x) / h;
                value = a * points[k].y + b * points[k + 1].y
                        + ((a * a * a - a) * second[k] + (b * b * b - b) * second[k + 1]) * h * h / 6.0;
            }
            table[x] = clamp((float) value);
        }
        return table;
    }
}
