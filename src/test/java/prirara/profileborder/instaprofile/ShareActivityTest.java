/*
 * Tests the share screen, which shows a saved picture named by the name extra. It checks that the
 * picture is displayed and sent to a chosen installed app through a file-provider content URI. It
 * also covers the general chooser, the return to the editor, toasts for a missing app or no
 * network, and the rate dialog shown on launch. Before each test a 4x3 red PNG is written under
 * Profile_Border in a fixed external storage root and the screen is opened with that name.
 */
package prirara.profileborder.instaprofile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    ShareActivity a;

    @Before
    public void setUp() throws Exception {
        // Fixing external storage at /sdcard makes the file written below sit where the activity
        // looks for storage plus Profile_Border plus the name.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
        File f = new File("/sdcard/Profile_Border/share_test.png");
        f.getParentFile().mkdirs();
        // The file lies outside any temporary folder rule, so it is removed only when the JVM
        // exits.
        f.deleteOnExit();
        Bitmap b = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("name", "share_test.png")).setup().get();
    }

    /**
     * Registers a fake installed package and makes image/png ACTION_SEND intents resolve to the
     * given activity class, which the share buttons use to target that app.
     */
    void install(String pkg, String activity) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        shadowOf(a.getPackageManager()).installPackage(p);
        ResolveInfo r = new ResolveInfo();
        r.activityInfo = new ActivityInfo();
        r.activityInfo.name = activity;
        r.activityInfo.applicationInfo = p.applicationInfo;
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png"), r);
    }

    @Test
    public void sharesSavedPictureToApp() throws Exception {
        ImageView picture = a.findViewById(R.id.imgView_back_image);
        shadowOf(Looper.getMainLooper()).idle();
        Rect onScreen = new Rect();
        assertTrue(picture.getGlobalVisibleRect(onScreen));
        // The image view must take real space on screen, not just hold a drawable.
        assertTrue(onScreen.height() > 100);
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // A width of 4 shows the file was decoded at full size, not scaled.
        assertEquals(4, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(1, 1));

        install("com.instagram.android", "com.instagram.share.ShareHandlerActivity");
        a.findViewById(R.id.lin_insta).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/png", sent.getType());
        assertEquals("com.instagram.share.ShareHandlerActivity", sent.getComponent().getClassName());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content URI is built from the provider authority and its external_files path
        // mapping, and the receiving app reads it through the content resolver, as the next check
        // does.
        assertEquals("content://prirara.profileborder.instaprofile.provider/external_files/Profile_Border/share_test.png", uri.toString());
        try (InputStream in = a.getContentResolver().openInputStream(uri)) {
            assertEquals(Color.RED, BitmapFactory.decodeStream(in).getPixel(0, 0));
        }

        a.findViewById(R.id.lin_more).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the same send intent, so the inner intent carries the same stream URI.
        assertEquals(uri, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        a.findViewById(R.id.lin_backbtn).performClick();
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(BorderActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP returns to an existing editor instead of stacking a new one, and the share
        // screen finishes itself.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingAppOrNetworkToasts() {
        // No matching package is installed in this test, so the tap only shows a toast.
        a.findViewById(R.id.lin_facebook).performClick();
        assertEquals("Facebook application is not installed.", ShadowToast.getTextOfLatestToast());
        install("com.twitter.android", "com.twitter.composer.ComposerActivity");
        // A null active network leaves connectivity as the only missing condition for the
        // installed app, so a toast appears and no activity starts.
        shadowOf((ConnectivityManager) a.getSystemService(ShareActivity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.findViewById(R.id.lin_twitter).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void rateDialogButtons() {
        // The rate dialog is already showing after setup, so it is the latest dialog without any
        // click.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.app_name), ((TextView) d.findViewById(R.id.txt_title)).getText().toString());
        d.findViewById(R.id.dial_rate).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=prirara.profileborder.instaprofile", store.getDataString());
        assertFalse(d.isShowing());
        // Each button dismisses the dialog, so it is shown again before the next one is tried.
        for (int id : new int[] {R.id.dial_remind, R.id.dial_nothanks}) {
            d.show();
            d.findViewById(id).performClick();
            assertFalse(d.isShowing());
        }
    }
}
