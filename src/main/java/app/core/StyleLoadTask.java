/*
 * Builds the preview strip of style thumbnails for a BorderActivity. It shrinks the given bitmap,
 * then makes one unstyled entry plus one entry for each of sixteen preset ImageStyles, each a list
 * of adjustments. Every entry is scaled to the thumbnail_size dimension and run through its style.
 * The results are copied into the activity's thumbnailItems, and the adapter is notified on the UI
 * thread. The static ThumbnailCache lists are shared state that each run replaces.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import prirara.profileborder.instaprofile.BorderActivity;
import prirara.profileborder.instaprofile.R;

public class StyleLoadTask implements Runnable {
    /**
     * Source image; when it is null, run returns before touching any list or cache.
     */
    public final Bitmap bitmap;
    public final BorderActivity activity;

    public StyleLoadTask(BorderActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Bitmap smallerBitmap;
        // The null check comes first so createScaledBitmap never gets a null bitmap. The image is
        // shrunk to 58 by 58 pixels without filtering, and every thumbnail is later scaled from
        // this small copy rather than from the full image.
        if (bitmap == null || (smallerBitmap = Bitmap.createScaledBitmap(bitmap, 58, 58, false)) == null) {
            return;
        }
        // Both static cache lists are replaced, not cleared, so a list object read from
        // ThumbnailCache earlier keeps its old entries. The activity's list, by contrast, is
        // emptied in place.
        ThumbnailCache.items = new ArrayList();
        ThumbnailCache.processedItems = new ArrayList();
        activity.thumbnailItems.clear();
        // This first entry holds only the shrunk image; no style is assigned to it here, unlike
        // the entries added after the presets.
        ThumbnailEntry original = new ThumbnailEntry();
        original.image = smallerBitmap;
        ThumbnailCache.items.add(original);


        // Reassigned for each preset; every assignment is a new ImageStyle, so styles already in
        // allStyles stay as they were.
        ImageStyle curveTransformation;
        Context context = activity;
        ArrayList<ImageStyle> allStyles = new ArrayList<>();
        // Preset styles, each a chain of image adjustments
        CurvePoint[] rgbCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(80.0f, 43.0f), new CurvePoint(149.0f, 102.0f), new CurvePoint(201.0f, 173.0f), new CurvePoint(255.0f, 255.0f)};
        CurvePoint[] redCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(125.0f, 147.0f), new CurvePoint(177.0f, 199.0f), new CurvePoint(213.0f, 228.0f), new CurvePoint(255.0f, 255.0f)};
        CurvePoint[] greenCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(57.0f, 76.0f), new CurvePoint(103.0f, 130.0f), new CurvePoint(167.0f, 192.0f), new CurvePoint(211.0f, 229.0f), new CurvePoint(255.0f, 255.0f)};
        CurvePoint[] blueCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(38.0f, 62.0f), new CurvePoint(75.0f, 112.0f), new CurvePoint(116.0f, 158.0f), new CurvePoint(171.0f, 204.0f), new CurvePoint(212.0f, 233.0f), new CurvePoint(255.0f, 255.0f)};
        // This style sets title after the no-argument constructor, while most later presets pass
        // the string to the ImageStyle constructor instead.
        curveTransformation = new ImageStyle();
        curveTransformation.title = context.getString(R.string.struck);
        curveTransformation.adjustments.add(new ToneCurveAdjustment(rgbCurve, redCurve, greenCurve, blueCurve));
        allStyles.add(curveTransformation);



        // The curve variables are given new arrays rather than mutated, so the arrays already held
        // by the previous style's adjustment stay untouched. rgbCurve is left out of this style by
        // passing null in its slot.
        redCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(56.0f, 68.0f), new CurvePoint(196.0f, 206.0f), new CurvePoint(255.0f, 255.0f)};
        greenCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(46.0f, 77.0f), new CurvePoint(160.0f, 200.0f), new CurvePoint(255.0f, 255.0f)};
        blueCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(33.0f, 86.0f), new CurvePoint(126.0f, 220.0f), new CurvePoint(255.0f, 255.0f)};
        curveTransformation = new ImageStyle(context.getString(R.string.clarendon));
        // Contrast, brightness and then the tone curve are added in that order; bluemess below
        // adds its curve first.
        curveTransformation.adjustments.add(new ContrastAdjustment(1.5f));
        curveTransformation.adjustments.add(new BrightnessAdjustment(-10));
        curveTransformation.adjustments.add(new ToneCurveAdjustment(null, redCurve, greenCurve, blueCurve));
        allStyles.add(curveTransformation);

        curveTransformation = new ImageStyle(context.getString(R.string.oldman));
        curveTransformation.adjustments.add(new BrightnessAdjustment(30));
        curveTransformation.adjustments.add(new SaturationAdjustment(0.8f));
        curveTransformation.adjustments.add(new ContrastAdjustment(1.3f));
        // VignetteAdjustment is the only adjustment here that takes the Context, together with an
        // int; oldman, rise, april and haan use it.
        curveTransformation.adjustments.add(new VignetteAdjustment(context, 100));
        curveTransformation.adjustments.add(new ColorOverlayAdjustment(100, 0.2f, 0.2f, 0.1f));
        allStyles.add(curveTransformation);

        curveTransformation = new ImageStyle(context.getString(R.string.mars));
        curveTransformation.adjustments.add(new ContrastAdjustment(1.5f));
        curveTransformation.adjustments.add(new BrightnessAdjustment(10));
        allStyles.add(curveTransformation);


        // blueCurve is assigned before redCurve here, and the next preset rebuilds both with
        // identical points, so rise and april hold separate but equal arrays.
        blueCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(39.0f, 70.0f), new CurvePoint(150.0f, 200.0f), new CurvePoint(255.0f, 255.0f)};
        redCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(45.0f, 64.0f), new CurvePoint(170.0f, 190.0f), new CurvePoint(255.0f, 255.0f)};
        curveTransformation = new ImageStyle(context.getString(R.string.rise));
        curveTransformation.adjustments.add(new ContrastAdjustment(1.9f));
        curveTransformation.adjustments.add(new BrightnessAdjustment(60));
        curveTransformation.adjustments.add(new VignetteAdjustment(context, 200));
        curveTransformation.adjustments.add(new ToneCurveAdjustment(null, redCurve, null, blueCurve));
        allStyles.add(curveTransformation);

        blueCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(39.0f, 70.0f), new CurvePoint(150.0f, 200.0f), new CurvePoint(255.0f, 255.0f)};
        redCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(45.0f, 64.0f), new CurvePoint(170.0f, 190.0f), new CurvePoint(255.0f, 255.0f)};
        curveTransformation = new ImageStyle(context.getString(R.string.april));
        curveTransformation.adjustments.add(new ContrastAdjustment(1.5f));
        curveTransformation.adjustments.add(new BrightnessAdjustment(5));
        curveTransformation.adjustments.add(new VignetteAdjustment(context, 150));
        curveTransformation.adjustments.add(new ToneCurveAdjustment(null, redCurve, null, blueCurve));
        allStyles.add(curveTransformation);

        // amazon fills only the blueCurve slot.
        blueCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(11.0f, 40.0f), new CurvePoint(36.0f, 99.0f), new CurvePoint(86.0f, 151.0f), new CurvePoint(167.0f, 209.0f), new CurvePoint(255.0f, 255.0f)};
        curveTransformation = new ImageStyle(context.getString(R.string.amazon));
        curveTransformation.adjustments.add(new ContrastAdjustment(1.2f));
        curveTransformation.adjustments.add(new ToneCurveAdjustment(null, null, null, blueCurve));
        allStyles.add(curveTransformation);

        // starlit's eight-point curve goes in the rgbCurve slot alone, with no other adjustment.
        rgbCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(34.0f, 6.0f), new CurvePoint(69.0f, 23.0f), new CurvePoint(100.0f, 58.0f), new CurvePoint(150.0f, 154.0f), new CurvePoint(176.0f, 196.0f), new CurvePoint(207.0f, 233.0f), new CurvePoint(255.0f, 255.0f)};
        curveTransformation = new ImageStyle();
        curveTransformation.title = context.getString(R.string.starlit);
        curveTransformation.adjustments.add(new ToneCurveAdjustment(rgbCurve, null, null, null));
        allStyles.add(curveTransformation);


        // whisper is one of only two presets that fill all four curve slots; struck is the other.
        rgbCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(174.0f, 109.0f), new CurvePoint(255.0f, 255.0f)};
        redCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(70.0f, 114.0f), new CurvePoint(157.0f, 145.0f), new CurvePoint(255.0f, 255.0f)};
        greenCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(109.0f, 138.0f), new CurvePoint(255.0f, 255.0f)};
        blueCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(113.0f, 152.0f), new CurvePoint(255.0f, 255.0f)};
        curveTransformation = new ImageStyle();
        curveTransformation.title = context.getString(R.string.whisper);
        curveTransformation.adjustments.add(new ContrastAdjustment(1.5f));
        curveTransformation.adjustments.add(new ToneCurveAdjustment(rgbCurve, redCurve, greenCurve, blueCurve));
        allStyles.add(curveTransformation);

        // lime fills only the blueCurve slot, with three points.
        blueCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(165.0f, 114.0f), new CurvePoint(255.0f, 255.0f)};
        curveTransformation = new ImageStyle();
        curveTransformation.title = context.getString(R.string.lime);
        curveTransformation.adjustments.add(new ToneCurveAdjustment(null, null, null, blueCurve));
        allStyles.add(curveTransformation);

        // haan fills only the greenCurve slot.
        greenCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(113.0f, 142.0f), new CurvePoint(255.0f, 255.0f)};
        curveTransformation = new ImageStyle(context.getString(R.string.haan));
        curveTransformation.adjustments.add(new ContrastAdjustment(1.3f));
        curveTransformation.adjustments.add(new BrightnessAdjustment(60));
        curveTransformation.adjustments.add(new VignetteAdjustment(context, 200));
        curveTransformation.adjustments.add(new ToneCurveAdjustment(null, null, greenCurve, null));
        allStyles.add(curveTransformation);

        // bluemess adds its red curve before brightness and contrast, and uses a contrast factor
        // of 1.0f.
        redCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(86.0f, 34.0f), new CurvePoint(117.0f, 41.0f), new CurvePoint(146.0f, 80.0f), new CurvePoint(170.0f, 151.0f), new CurvePoint(200.0f, 214.0f), new CurvePoint(225.0f, 242.0f), new CurvePoint(255.0f, 255.0f)};
        curveTransformation = new ImageStyle();
        curveTransformation.title = context.getString(R.string.bluemess);
        curveTransformation.adjustments.add(new ToneCurveAdjustment(null, redCurve, null, null));
        curveTransformation.adjustments.add(new BrightnessAdjustment(30));
        curveTransformation.adjustments.add(new ContrastAdjustment(1.0f));
        allStyles.add(curveTransformation);

        curveTransformation = new ImageStyle(context.getString(R.string.adele));
        // The same -100.0f saturation value is used by adele, cruz and audrey, while metropolis
        // passes -1.0f.
        curveTransformation.adjustments.add(new SaturationAdjustment(-100.0f));
        allStyles.add(curveTransformation);

        curveTransformation = new ImageStyle(context.getString(R.string.cruz));
        curveTransformation.adjustments.add(new SaturationAdjustment(-100.0f));
        curveTransformation.adjustments.add(new ContrastAdjustment(1.3f));
        curveTransformation.adjustments.add(new BrightnessAdjustment(20));
        allStyles.add(curveTransformation);

        curveTransformation = new ImageStyle(context.getString(R.string.metropolis));
        curveTransformation.adjustments.add(new SaturationAdjustment(-1.0f));
        curveTransformation.adjustments.add(new ContrastAdjustment(1.7f));
        curveTransformation.adjustments.add(new BrightnessAdjustment(70));
        allStyles.add(curveTransformation);


        // audrey repeats cruz's three adjustments, then adds a red-only curve.
        redCurve = new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(124.0f, 138.0f), new CurvePoint(255.0f, 255.0f)};
        curveTransformation = new ImageStyle(context.getString(R.string.audrey));
        curveTransformation.adjustments.add(new SaturationAdjustment(-100.0f));
        curveTransformation.adjustments.add(new ContrastAdjustment(1.3f));
        curveTransformation.adjustments.add(new BrightnessAdjustment(20));
        curveTransformation.adjustments.add(new ToneCurveAdjustment(null, redCurve, null, null));
        allStyles.add(curveTransformation);

        // One thumbnail entry per style
        for (ImageStyle style : allStyles) {
            // Each entry points at the same shrunk bitmap. Entries follow allStyles order after
            // the unstyled one, so items ends with seventeen entries.
            ThumbnailEntry set = new ThumbnailEntry();
            set.image = smallerBitmap;
            set.style = style;
            ThumbnailCache.items.add(set);
        }

        // This alias is the activity's own list, filled only after every thumbnail has been built.
        List<ThumbnailEntry> list = activity.thumbnailItems;
        // Generate a thumbnail for every entry
        for (ThumbnailEntry set : ThumbnailCache.items) {
            Bitmap processedBitmap = set.image;
            // The dimension is read from resources on every pass. The int cast truncates, so 72.5
            // pixels becomes 72. Both width and height use it, so thumbnails are square.
            float dimension = activity.getResources().getDimension(R.dimen.thumbnail_size);
            int i = (int) dimension;
            processedBitmap = Bitmap.createScaledBitmap(processedBitmap, i, i, false);
            set.image = processedBitmap;
            // The scaled bitmap is replaced by what the style's apply returns. processedItems then
            // gets the same entry objects as items, so both cache lists share them.
            set.image = set.style.apply(processedBitmap);
            ThumbnailCache.processedItems.add(set);
        }
        // Copies the entry references in items order.
        list.addAll(ThumbnailCache.processedItems);
        // runOnUiThread runs the adapter notification on the UI thread, straight away if already
        // there. The list is complete before this call, so the refresh sees every entry.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.thumbnailAdapter.notifyDataSetChanged();
            }
        });
    }
}
