/*
 * Exercises the background and frame pickers against the local content server. It checks that
 * category rows and the item grid load, and that a row filters loaded items or fetches its
 * category. Tapping an item that is not yet downloaded saves it into the temp folder, selects it
 * and finishes the screen. An unreachable address or a missing image leaves a toast or the
 * download icon. Each test starts the server, points the native settings at it and clears the
 * static selection; afterwards Glide is torn down and the settings are pointed back at the server.
 */
package prirara.profileborder.instaprofile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.core.BackgroundVideoAdapter.VideoViewHolder;
import app.core.FileUtils;
import core.ProgressDialogHelper;
import core.SelectionHolder;
import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    @Before
    public void server() {
        ContentServer.start();
        ContentServer.useForNativeSettings();
        // Clearing source too lets each test check which picker set the selection.
        SelectionHolder.selectedBackground = SelectionHolder.selectedFrame = null;
        SelectionHolder.source = null;
    }

    @After
    public void reset() {
        // Glide is a process-wide singleton; tearing it down drops requests and caches tied to
        // this test's activities.
        Glide.tearDown();
        ContentServer.useForNativeSettings();
    }

    /**
     * Runs main-looper tasks in 10 ms steps and gives background threads 5 ms of real time per
     * round. After at most 1000 rounds (about 5 s of sleeping and 10 s of looper time) the final
     * assert fails instead of the test hanging.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    // The holder where the screen lays it out, on screen and tall enough to tap
    static VideoViewHolder holder(RecyclerView grid, int position) {
        // Idling first lets pending layout run so a holder exists for the position.
        shadowOf(Looper.getMainLooper()).idle();
        VideoViewHolder h = (VideoViewHolder) grid.findViewHolderForAdapterPosition(position);
        assertNotNull(h);
        Rect onScreen = new Rect();
        assertTrue(h.itemView.getGlobalVisibleRect(onScreen));
        assertTrue(onScreen.height() > 40);
        return h;
    }

    /**
     * A downloaded item is expected at the temp background folder's path followed by the item id
     * and .jpg, even though the served image is a PNG.
     */
    static File file(android.app.Activity a, String id) {
        return new File(FileUtils.getTempPath(a, ".temp_background") + id + ".jpg");
    }

    static Bitmap image(String id) {
        return BitmapFactory.decodeFile("stubs/stubserver/images/" + id + ".png");
    }

    /**
     * Binds a free loopback port and closes it before returning, so the URL names a port with
     * nothing listening and connections are refused.
     */
    static String closedPort() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
    }

    @Test
    public void picksBackground() throws Exception {
        Activity_MyBackground a = Robolectric.buildActivity(Activity_MyBackground.class).setup().get();
        // Categories and items load asynchronously, and the adapter is only created once they
        // arrive.
        waitFor(() -> a.backgroundAdapter != null);
        assertEquals(3, a.categoryContainer.getChildCount());
        assertEquals(5, a.backgroundAdapter.getItemCount());
        assertEquals(3, ((GridLayoutManager) a.layoutManager).getSpanCount());
        assertFalse(ProgressDialogHelper.dialog.isShowing());
        VideoViewHolder h = holder(a.recyclerView, 0);
        // Glide's thumbnail request completes with the served image, cropped to the cell.
        waitFor(() -> ((Request) holder(a.recyclerView, 0).thumbnailImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete());
        // A bitmap exactly as wide as the view shows the image was resized to the cell rather than
        // kept at its own size.
        assertEquals(h.thumbnailImage.getWidth(), ((BitmapDrawable) h.thumbnailImage.getDrawable()).getBitmap().getWidth());

        // A row filters what is loaded; a category without items leaves the grid empty.
        a.categoryContainer.findViewWithTag("Sky").performClick();
        assertEquals(2, a.backgroundAdapter.getItemCount());
        assertTrue(a.filteredBackgrounds.get(1).id.startsWith("bg_sky"));
        a.categoryContainer.findViewWithTag("Festival").performClick();
        assertEquals(0, a.backgroundAdapter.getItemCount());
        a.categoryContainer.findViewWithTag("Nature").performClick();
        assertEquals(3, a.backgroundAdapter.getItemCount());

        VideoViewHolder d = holder(a.recyclerView, 1);
        String id = a.filteredBackgrounds.get(1).id;
        assertEquals(View.VISIBLE, d.downloadLayout.getVisibility());
        d.mainLayout.performClick();
        assertEquals(View.VISIBLE, d.progressBar.getVisibility());
        // The screen finishes itself after the download completes and the selection is set, so
        // finishing marks the end of the whole flow.
        waitFor(a::isFinishing);
        assertEquals("100 %", d.percentageText.getText().toString());
        assertEquals(100, d.progressBar.getProgress());
        assertEquals(View.GONE, d.downloadLayout.getVisibility());
        // Byte equality with the served PNG shows the file was saved as received, not re-encoded.
        assertArrayEquals(Files.readAllBytes(new File("stubs/stubserver/images/" + id + ".png").toPath()),
                Files.readAllBytes(file(a, id).toPath()));
        assertEquals("MyBackground", SelectionHolder.source);
        assertEquals(image(id).getPixel(48, 48), SelectionHolder.selectedBackground.getPixel(48, 48));
    }

    @Test
    public void categoriesServerDown() throws Exception {
        // The property overrides where categories are fetched; the closed port makes that request
        // fail at connect time.
        System.setProperty("stringFromGetBackCategory", closedPort());
        Activity_MyBackground a = Robolectric.buildActivity(Activity_MyBackground.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not load the background categories. Please check your connection.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.categoryContainer.getChildCount());
        RelativeLayout back = a.findViewById(R.id.rel_back);
        assertEquals("Back", ((TextView) back.getChildAt(0)).getText().toString());
        back.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void picksFrameAfterFailures() throws Exception {
        System.setProperty("stringFromGetFrame", closedPort());
        ActivityController<Activity_MyFrames> c = Robolectric.buildActivity(Activity_MyFrames.class).setup();
        Activity_MyFrames a = c.get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not load the frames. Please check your connection.", ShadowToast.getTextOfLatestToast());
        assertFalse(ProgressDialogHelper.dialog.isShowing());
        assertNull(a.frameAdapter);

        // With nothing loaded, a row fetches its category from the server.
        ContentServer.useForNativeSettings();
        a.categoryContainer.findViewWithTag("Color").performClick();
        waitFor(() -> a.frameAdapter != null);
        assertEquals(2, a.allFrames.size());
        assertTrue(a.allFrames.stream().allMatch(f -> f.category.equals("Color")));

        // A failed download shows the download icon again and keeps no file.
        VideoViewHolder h = holder(a.recyclerView, 0);
        // Changing the URL after binding makes the tapped cell request an image the server does
        // not serve, so the download fails.
        a.allFrames.get(0).imageUrl = ContentServer.BASE + "/images/none.png";
        h.mainLayout.performClick();
        waitFor(() -> !a.frameAdapter.isDownloading);
        assertEquals(View.VISIBLE, h.downloadIcon.getVisibility());
        assertEquals(View.GONE, h.progressBar.getVisibility());
        assertFalse(file(a, a.allFrames.get(0).id).exists());

        // Pausing cancels a running download.
        VideoViewHolder h1 = holder(a.recyclerView, 1);
        String id = a.allFrames.get(1).id;
        h1.mainLayout.performClick();
        // Pausing right after the tap must cancel the running transfer at once: the flag clears
        // and the cell shows its download icon again.
        c.pause();
        assertFalse(a.frameAdapter.isDownloading);
        assertEquals(View.VISIBLE, h1.downloadIcon.getVisibility());
        // The cancelled thread may still be writing its partial file; the wait and idle let its
        // last main-thread step run, which deletes that part, so no finished file appears.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file(a, id).exists());
        c.resume();

        // A downloaded one selects at once.
        Files.copy(new File("stubs/stubserver/images/" + id + ".png").toPath(), file(a, id).toPath());
        a.frameAdapter.notifyDataSetChanged();
        h1 = holder(a.recyclerView, 1);
        assertEquals(View.GONE, h1.downloadLayout.getVisibility());
        h1.mainLayout.performClick();
        waitFor(a::isFinishing);
        assertEquals("MyFrame", SelectionHolder.source);
        // An alpha of 0 at the centre shows the frame kept its transparency, and the corner pixel
        // matches the served image.
        assertEquals(0, SelectionHolder.selectedFrame.getPixel(48, 48) >>> 24);
        assertEquals(image(id).getPixel(2, 2), SelectionHolder.selectedFrame.getPixel(2, 2));
    }
}
