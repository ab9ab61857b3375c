/*
 * Checks that the splash opens the home screen exactly at the five-second mark and leaves no ad
 * behind. Across two launches only one install is reported to the content server, and a screen
 * width is stored in preferences. A back press before the delay opens nothing, and the home
 * screen's start button opens the border editor.
 */
package prirara.profileborder.instaprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashOpensHomeAfterFiveSecondsAndCountsTheInstallOnce() throws Exception {
        ContentServer.start();
        ContentServer.useForNativeSettings();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Counts are measured against this baseline because the shared server may already hold
        // installs from earlier tests in the run.
        int before = ContentServer.installs(packageName);
        for (int launch = 1; launch <= 2; launch++) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Nothing has started at 4900 ms, and the next 100 ms crosses 5 s, so the delay is
            // neither shorter nor much longer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
            assertNull(shadowOf(splash).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertNull(splash.interstitialAd);
            assertTrue(splash.isFinishing());
            Intent home = shadowOf(splash).getNextStartedActivity();
            assertEquals(AdViewStartActivity.class.getName(), home.getComponent().getClassName());
            // The install report travels over the network off the main thread, so this waits up to
            // 100 rounds of 50 ms for the count to move.
            for (int i = 0; i < 100 && ContentServer.installs(packageName) == before; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(before + 1, ContentServer.installs(packageName));
        }
        // A short extra wait would reveal a late duplicate report from the second launch.
        Thread.sleep(300);
        assertEquals(before + 1, ContentServer.installs(packageName));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("screenWidth", 0) > 0);

        AdViewStartActivity homeScreen = Robolectric.buildActivity(AdViewStartActivity.class).setup().get();
        homeScreen.findViewById(R.id.btn_start).performClick();
        assertEquals(BorderActivity.class.getName(), shadowOf(homeScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnTheSplashOpensNoScreenLater() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // Pressing back before the delay and then destroying the activity must cancel the pending
        // start of the home screen.
        splash.onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
