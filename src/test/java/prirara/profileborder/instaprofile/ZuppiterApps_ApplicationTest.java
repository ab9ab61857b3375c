/*
 * Checks that the application class is in use under the test runner and sets the downloader's
 * configuration, so a new task copies 30-second read and connect timeouts.
 */
package prirara.profileborder.instaprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.DownloadRequest;
import app.core.DownloadTask;

@RunWith(RobolectricTestRunner.class)
public class ZuppiterApps_ApplicationTest {

    @Test
    public void startSetsTheDownloaderTimeouts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZuppiterApps_Application);
        // The URL is never fetched; only the timeouts the constructor copies from the downloader
        // configuration are read.
        DownloadTask task = new DownloadTask(new DownloadRequest("http://127.0.0.1/images/none.png", "/tmp", "none.png"));
        assertEquals(30000, task.readTimeout);
        assertEquals(30000, task.connectTimeout);
    }
}
