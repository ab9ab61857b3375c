/*
 * Drives the border editor end to end. A background and frame placed in the static SelectionHolder
 * are shown, and the frame button opens the frame picker. The photo button asks the content picker
 * for an image, and the returned photo fills the thumbnail strip with filter styles. Tapping a
 * style filters the photo, and saving writes a square composite under external storage and opens
 * the share screen with its file name.
 */
package prirara.profileborder.instaprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import core.SelectionHolder;

@RunWith(RobolectricTestRunner.class)
public class BorderActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static Bitmap solid(int width, int height, int color) {
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, color);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @After
    public void clearSelection() {
        // SelectionHolder fields are static and outlive the activity, so a selection left here
        // would leak into later tests in the same process.
        SelectionHolder.selectedBackground = null;
        SelectionHolder.selectedFrame = null;
    }

    @Test
    public void pickFilterAndSaveTheBorderedPhoto() throws Exception {
        File storage = tmp.newFolder("sdcard");
        // External storage points at a temporary folder so the saved file can be read back from a
        // known place and is removed with the rule.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        File photoFile = tmp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            solid(40, 20, Color.rgb(200, 100, 50)).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SelectionHolder.selectedBackground = solid(10, 10, Color.RED);
        // A frame whose top quarter is blue, the rest clear
        int[] frame = new int[16];
        Arrays.fill(frame, 0, 4, Color.BLUE);
        SelectionHolder.selectedFrame = Bitmap.createBitmap(frame, 4, 4, Bitmap.Config.ARGB_8888);

        BorderActivity activity = Robolectric.buildActivity(BorderActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(SelectionHolder.selectedFrame, ((BitmapDrawable) activity.frameView.getDrawable()).getBitmap());
        activity.findViewById(R.id.border_btn_frame).performClick();
        assertEquals(Activity_MyFrames.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.border_btn_photo).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photoFile)));
        RecyclerView thumbnails = activity.findViewById(R.id.border_thumbnails);
        // Thumbnails are produced off the main thread, so this sleeps and drains the main looper
        // until the strip lays out a child, giving up after 500 rounds of about 10 ms.
        for (int i = 0; i < 500 && thumbnails.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(17, thumbnails.getAdapter().getItemCount());
        // Every button stays on the default screen at its full height
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.border_btn_photo, R.id.border_btn_frame, R.id.border_btn_background, R.id.border_btn_save}) {
            View button = activity.findViewById(id);
            Rect onScreen = new Rect();
            assertTrue(button.getGlobalVisibleRect(onScreen));
            // A visible height equal to the measured height means the button is not clipped by the
            // screen edge; the 40-pixel floor rules out a collapsed button.
            assertEquals(button.getMeasuredHeight(), onScreen.height());
            assertTrue(onScreen.height() > 40);
        }

        // Position 1's style (the first preset) filters the photo
        thumbnails.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_iv).performClick();
        Bitmap shown = ((BitmapDrawable) activity.photoView.getDrawable()).getBitmap();
        // The expected colour comes from applying the same style to the activity's unfiltered
        // photo, so the check does not depend on the preset's formula; the next assert shows the
        // style really changed the colour.
        int filtered = activity.thumbnailItems.get(1).style.apply(activity.photo).getPixel(0, 0);
        assertEquals(filtered, shown.getPixel(0, 0));
        assertNotEquals(Color.rgb(200, 100, 50), filtered);

        activity.findViewById(R.id.border_btn_save).performClick();
        Intent share = shadow.getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(new File(storage, "Profile_Border/" + share.getStringExtra("name")).getPath());
        assertEquals(40, saved.getWidth());
        assertEquals(40, saved.getHeight());
        // The 4x4 frame stretched to 40x40 maps each source row to 10 output rows, so row 0 is
        // blue; row 35 is below the blue band and outside the 20-pixel-tall photo, so the red
        // background shows; (20,20) lies in the photo's area.
        assertEquals(Color.BLUE, saved.getPixel(20, 0));
        assertEquals(Color.RED, saved.getPixel(20, 35));
        assertEquals(filtered, saved.getPixel(20, 20));
    }
}
