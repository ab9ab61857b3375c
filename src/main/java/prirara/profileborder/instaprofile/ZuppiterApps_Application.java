/*
 * Runs process-wide setup once, before any activity starts: it initialises the downloader with
 * 30000 timeouts, starts Mobile Ads, creates an AppOpenManager and configures OneSignal.
 * attachBaseContext installs secondary dex files itself, but only on runtimes without native
 * multidex support.
 */
package prirara.profileborder.instaprofile;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

import androidx.multidex.MultiDex;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

public class ZuppiterApps_Application extends Application {

    // Called when the application is starting, before any activity, service,
    // or receiver objects (excluding content providers) have been created.
    @Override
    public void onCreate () {
        // Must be first thing that is done
        super.onCreate();
        // configureTimeouts calls initialize again, this time with a config holding both timeouts.
        PRDownloader.initialize(getApplicationContext());
        configureTimeouts();
        // The completion listener is empty, so nothing waits for initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});
        // Constructed with the application; no reference is kept here.
        new AppOpenManager(this);
        // In-focus notifications appear as system notifications, and the user is unsubscribed when
        // notifications are disabled; init applies the builder's settings.
        OneSignal.Builder oneSignal = OneSignal.startInit(this);

        oneSignal.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        oneSignal.unsubscribeWhenNotificationsAreDisabled(true);
        oneSignal.init();
    }

    // Multi-dex installation, skipped when the runtime already supports it.
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // On runtimes that already load every dex file, there is nothing to install.
        if (MultiDex.IS_VM_MULTIDEX_CAPABLE) {
            return;
        }

        try {

            // A RuntimeException from getApplicationInfo is ignored, and installation is then
            // skipped because the info stays null.
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = getApplicationInfo();
            } catch (RuntimeException ignored) {

            }
            if (applicationInfo != null) {
                // Passes the APK path from sourceDir and the app's data directory.
                MultiDex.doInstallation(

                        this,
                        new File(applicationInfo.sourceDir),
                        new File(applicationInfo.dataDir),
                        "secondary-dexes",
                        "",
                        true
                );
            }
        } catch (Exception e) {
            // Any failure aborts startup; only the original message text is carried into the new
            // exception.
            throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
        }
    }

    // Builds a downloader configuration with both values set to 30000 and applies it.
    public void configureTimeouts () {
        try {

            PRDownloaderConfig.Builder builder = PRDownloaderConfig.newBuilder();
            builder.setReadTimeout(30000);
            builder.setConnectTimeout(30000);
            PRDownloaderConfig config = builder.build();
            // If building or applying the config throws, the error is printed and the default
            // initialisation from onCreate remains in effect.
            PRDownloader.initialize(getApplicationContext(), config);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
