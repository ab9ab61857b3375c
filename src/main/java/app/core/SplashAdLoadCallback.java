package app.core;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import prirara.profileborder.instaprofile.SplashActivity;

/** The splash's interstitial load callback: a loaded ad is kept on the activity, a failure leaves none. */
public class SplashAdLoadCallback {
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    public void onAdFailedToLoad(String error) {
        activity.interstitialAd = null;
    }
}
