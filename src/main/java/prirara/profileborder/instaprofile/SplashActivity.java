/*
 * Shows a splash screen, starts loading an interstitial, stores the screen size, and after five
 * seconds either shows the ad or moves to AdViewStartActivity. On the first timer run for an
 * install, the delayed step sets a flag in package preferences and starts UpdateCountTask. That
 * task POSTs the package name to an address returned by native code. Leaving the activity early
 * cancels the pending step.
 */
package prirara.profileborder.instaprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.core.SplashAdLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class SplashActivity extends Activity {

    static {
        // Loads native-lib when the class is initialised, before any instance exists;
        // stringFromUpdateCount is implemented there, and a failed load makes class initialisation
        // throw UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    /**
     * Key of the first-run flag in the preferences file named after the package.
     */
    public static String INSTALL_PREF = "install_pref_za_profileborder";
    public Context context;
    /**
     * This file never assigns it; the delayed step shows it only if it is non-null by then.
     */
    public InterstitialAd interstitialAd;
    public SharedPreferences preferences;
    /**
     * Holds the delayed navigation so onDestroy can cancel it.
     */
    public final Handler splashHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getApplicationContext();
        if ((c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

        } else if ((c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {

        } else {

        }
        setContentView(R.layout.splashactivity);

        context = SplashActivity.this;

        try {
            // Exceptions thrown synchronously by load are swallowed; load results go to
            // SplashAdLoadCallback, which receives this activity.
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new SplashAdLoadCallback(this));
        } catch (Exception e) {
        }

        // Determine screen width and height in pixels
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Pixel sizes reflect the orientation at the time this runs.
        int height = dm.heightPixels;
        int width = dm.widthPixels;

        // Save the resolution for later.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("screenWidth", width);
        editor.putInt("screenHeight", height);
        editor.commit();

        int SPLASH_TIME_OUT = 5000;

        splashHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Context context = SplashActivity.this.context;
                SharedPreferences sharedPreferences =
                        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                // The flag is committed before the task starts, whatever the request's outcome. On
                // the first run it reads false, is set to true and the POST is sent; on every
                // later run it reads true and nothing is sent.
                boolean installCounted = sharedPreferences.getBoolean(SplashActivity.INSTALL_PREF, false);
                if (!installCounted) {
                    sharedPreferences.edit().putBoolean(SplashActivity.INSTALL_PREF, true).commit();
                }
                if (!installCounted) {
                    new UpdateCountTask().execute();
                }

                // When no ad is available, the home screen opens directly; CLEAR_TOP is added, and
                // finish keeps back navigation from returning to the splash.
                if (interstitialAd != null) {
                    interstitialAd.show(SplashActivity.this);
                } else {
                    /* Create an Intent that will start the Home Activity. */
                    Intent mainIntent = new Intent(SplashActivity.this.context, AdViewStartActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    SplashActivity.this.startActivity(mainIntent);
                    SplashActivity.this.finish();
                }
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the timer ends cancels the move to the home screen.
        splashHandler.removeCallbacksAndMessages(null);
    }

    public native String stringFromUpdateCount();

    /**
     * An inner class, so doInBackground can reach the outer activity's context and native method.
     */
    public class UpdateCountTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // The POST target is whatever string the native method returns.
            String updateCountUrl = SplashActivity.this.stringFromUpdateCount();
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(updateCountUrl);

            try {
                // The body is a URL-encoded form with one field, packagename, set to this app's
                // package name.
                List<NameValuePair> pairs = new ArrayList<>();
                pairs.add(new BasicNameValuePair(
                        "packagename",
                        SplashActivity.this.context.getPackageName()
                ));
                httpPost.setEntity(new UrlEncodedFormEntity(pairs));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                // The response body is read in full and discarded; both exception types are
                // ignored.
                EntityUtils.toString(httpEntity);
            } catch (ClientProtocolException e) {
            } catch (IOException e) {

            } finally {
                // Shutting down the connection manager releases the client's connections whether
                // or not the request succeeded.
                httpClient.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }
}
