package prirara.profileborder.instaprofile;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

import app.core.g60;
import app.core.h60;
import app.core.qd;
import app.core.y20;
import app.core.z20;
import app.core.zy4;

public class ZuppiterApps_Application extends Application {

    // Called when the application is starting, before any activity, service,
    // or receiver objects (excluding content providers) have been created.
    @Override
    public void onCreate () {
        // Must be first thing that is done
        super.onCreate();
        y20.n(getApplicationContext());
        configureTimeouts();
        y20.p(this, new h60() {
            @Override
            public void a(g60 initializationStatus) {}});
        new AppOpenManager(this);
        zy4.g oneSignal = zy4.H(this);

        oneSignal.a(zy4.n.Notification);
        oneSignal.c(true);
        oneSignal.b();
    }

    // Multi-dex installation, skipped when the runtime already supports it.
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // The check runs right after super.attachBaseContext, because the base context must
        // already be attached before getApplicationInfo can be called.
        if (qd.b) {
            return;
        }

        try {

            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = getApplicationInfo();
            } catch (RuntimeException ignored) {

            }
            if (applicationInfo != null) {
                qd.c(

                        this,
                        new File(applicationInfo.sourceDir),
                        new File(applicationInfo.dataDir),
                        "secondary-dexes",
                        "",
                        true
                );
            }
        } catch (Exception e) {
            // Any other failure aborts application startup.
            throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
        }
    }

    // Builds a z20 configuration with both values set to 30000 and applies it.
    public void configureTimeouts () {
        try {

            z20.b builder = z20.a();
            builder.c(30000);
            builder.b(30000);
            z20 config = builder.a();
            y20.o(getApplicationContext(), config);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
