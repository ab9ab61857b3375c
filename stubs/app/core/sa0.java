/* Stand-in for the ad SDK's interstitial ad: with no ad network every load answers "no fill". */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class sa0 {
    public static final String NO_FILL = "No fill.";

    public static void a(Context context, String adUnitId, z40 request, final SplashAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(NO_FILL);
            }
        });
    }

    /** Shows the interstitial over the activity. */
    public void d(Activity activity) {
    }
}
