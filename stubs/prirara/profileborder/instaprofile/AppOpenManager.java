/* Stand-in for the app-open ad manager of the ad SDK: there is no ad network, so it shows no ad. */
package prirara.profileborder.instaprofile;

import android.app.Application;

public class AppOpenManager {
    public final Application application;

    public AppOpenManager(Application application) {
        this.application = application;
    }
}
