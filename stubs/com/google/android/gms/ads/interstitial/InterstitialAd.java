/* Stand-in for the ad SDK's interstitial ad: with no ad network every load answers "no fill". */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import app.core.SplashAdLoadCallback;

public class InterstitialAd {
    public static final String NO_FILL = "No fill.";

    public static void load(Context context, String adUnitId, AdRequest request, final SplashAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(NO_FILL);
            }
        });
    }

    /** Shows the interstitial over the activity. */
    public void show(Activity activity) {
    }
}
