/*
 * Checks each image adjustment by applying it to tiny bitmaps and comparing exact pixel values.
 * Contrast scales each channel's distance from 128: with 1.5, 200 becomes 128 + 72 × 1.5 = 236 and
 * 50 becomes 128 − 78 × 1.5 = 11, while alpha 128 is kept. A second test checks that ImageStyle
 * applies its adjustment list in order, returns an empty style's input as is and never alters the
 * input bitmap. Robolectric supplies Bitmap and Color on the JVM.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageAdjustmentTest {

    /**
     * Builds a one-pixel-high ARGB_8888 bitmap with one pixel per given color, so an output pixel
     * can be read back with getPixel.
     */
    private static Bitmap row(int... colors) {
        Bitmap bitmap = Bitmap.createBitmap(colors.length, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(colors, 0, colors.length, 0, 0, colors.length, 1);
        return bitmap;
    }

    /**
     * Pairs consecutive floats into CurvePoints; a trailing odd value is dropped because length /
     * 2 truncates.
     */
    private static CurvePoint[] curve(float... xy) {
        CurvePoint[] points = new CurvePoint[xy.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new CurvePoint(xy[2 * i], xy[2 * i + 1]);
        }
        return points;
    }

    @Test
    public void eachAdjustmentFollowsItsRule() {
        // Tone curve: through its points, the rgb curve first, then the channel's own curve
        ToneCurveAdjustment tone = new ToneCurveAdjustment(curve(0, 0, 80, 43, 149, 102, 201, 173, 255, 255),
                null, null, curve(0, 0, 43, 100, 255, 255));
        // Traced: red 80 is an rgb-curve point and becomes 43, and green 149 becomes 102; the
        // nulls leave those channels with only the rgb curve. Blue 80 first becomes 43, then its
        // own curve maps 43 to 100.
        assertEquals(Color.rgb(43, 102, 100), tone.apply(row(Color.rgb(80, 149, 80))).getPixel(0, 0));
        // 201 is a control point of the rgb curve, so the lookup table holds exactly 173 at that
        // index.
        assertEquals(173, tone.rgbTable[201]);
        // Contrast about mid-grey, alpha kept
        assertEquals(Color.argb(128, 128, 236, 11),
                new ContrastAdjustment(1.5f).apply(row(Color.argb(128, 128, 200, 50))).getPixel(0, 0));
        // Brightness clamped to 0-255
        assertEquals(Color.rgb(255, 40, 130), new BrightnessAdjustment(30).apply(row(Color.rgb(250, 10, 100))).getPixel(0, 0));
        // Negative brightness subtracts and clamps: 250 − 30 = 220, 10 − 30 clamps to 0, 100 − 30
        // = 70.
        assertEquals(Color.rgb(220, 0, 70), new BrightnessAdjustment(-30).apply(row(Color.rgb(250, 10, 100))).getPixel(0, 0));
        // Saturation -1 or less: the luminance grey
        assertEquals(Color.rgb(124, 124, 124), new SaturationAdjustment(-100f).apply(row(Color.rgb(200, 100, 50))).getPixel(0, 0));
        // Overlay adds depth times each share
        assertEquals(Color.rgb(120, 255, 10),
                new ColorOverlayAdjustment(100, 0.2f, 0.2f, 0.1f).apply(row(Color.rgb(100, 250, 0))).getPixel(0, 0));
        // Vignette: corners darker than edges, centre untouched
        int[] white = new int[25];
        // A 5×5 all-white square makes the vignette's falloff visible from centre to corner.
        java.util.Arrays.fill(white, Color.WHITE);
        Bitmap square = Bitmap.createBitmap(white, 5, 5, Bitmap.Config.ARGB_8888);
        Bitmap vignette = new VignetteAdjustment(RuntimeEnvironment.getApplication(), 255).apply(square);
        // With strength 255, the centre pixel stays white, the middle of an edge drops to 128 grey
        // and a corner goes fully black.
        assertEquals(Color.WHITE, vignette.getPixel(2, 2));
        assertEquals(Color.rgb(128, 128, 128), vignette.getPixel(2, 0));
        assertEquals(Color.BLACK, vignette.getPixel(0, 4));
    }

    @Test
    public void styleAppliesInOrderAndKeepsItsInput() {
        Bitmap input = row(Color.rgb(100, 100, 100));
        // An empty style returns the very same bitmap instance, not a copy.
        assertSame(input, new ImageStyle().apply(input));
        ImageStyle style = new ImageStyle("x");
        style.adjustments.add(new BrightnessAdjustment(100));
        style.adjustments.add(new ContrastAdjustment(2f));
        // Brightness first gives 200; contrast 2 then gives 128 + 72 × 2 = 272, which clamps to
        // 255.
        assertEquals(Color.rgb(255, 255, 255), style.apply(input).getPixel(0, 0));
        // Moves the contrast adjustment to the front: 128 + (100 − 128) × 2 = 72, then +100 = 172.
        style.adjustments.add(0, style.adjustments.remove(1));
        assertEquals(Color.rgb(172, 172, 172), style.apply(input).getPixel(0, 0));
        // The input pixel is still 100, so apply must write its result to a new bitmap.
        assertEquals(Color.rgb(100, 100, 100), input.getPixel(0, 0));
    }
}
