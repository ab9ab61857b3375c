/*
 * Shows a saved image whose file name arrives in the "name" extra, and sends it to one of four
 * named apps or to the system chooser. onCreate records a launch time, shows a rate dialog, sets
 * up an adaptive banner once the container is laid out, loads the image from external storage into
 * the preview and wires the click handlers. Each named-app handler checks that the package is
 * installed and that a network is up. It then builds an ACTION_SEND intent carrying a FileProvider
 * content URI and launches the first matching activity whose class name contains a keyword. The
 * lifecycle callbacks forward pause, resume and destroy to the banner and dismiss the dialog.
 */
package prirara.profileborder.instaprofile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import app.core.NoThanksClickListener;
import app.core.RateClickListener;
import app.core.RateDialogInfo;
import app.core.RemindLaterClickListener;

public class ShareActivity extends Activity {

    /**
     * Returns false only when the PackageManager throws NameNotFoundException for the package; any
     * successful lookup counts as installed. It is static, but it still needs an activity to reach
     * a PackageManager.
     */
    public static boolean isAppInstalled(ShareActivity shareActivity, String packageName) {
        PackageManager packageManager = shareActivity.getPackageManager();
        boolean installed = true;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Scratch state that the share handlers reassign on each click; nothing outside those handlers
     * reads it.
     */
    public List<ResolveInfo> resolveInfos;
    public Intent shareIntent;
    public PackageManager packageManager;
    /**
     * Set from the "name" extra in onCreate; the preview and every share path build their file
     * path from it.
     */
    public String imageName;
    /**
     * Holds this activity and is the context passed to FileProvider.getUriForFile.
     */
    public Context context;
    public ImageView backImageView;
    public LinearLayout lin_backbtn;
    public LinearLayout lin_homebtn;
    public LinearLayout instaLayout;
    public LinearLayout twitterLayout;
    public LinearLayout whatsappLayout;
    public LinearLayout facebookLayout;
    public LinearLayout moreLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getApplicationContext();
        // The screen-size bucket is masked out of screenLayout: XLARGE counts as a tablet and
        // LARGE as midsize.
        final boolean isTabletDevice = (c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE; //if it's a tablet or not
        final boolean isMidsizeScreen = (c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;


        if (isTabletDevice || isMidsizeScreen) {
            setContentView(R.layout.share_activity);
        } else {
            setContentView(R.layout.share_activity);
        }

        context = ShareActivity.this;
        RateDialogInfo.appName = getResources().getString(R.string.app_name);
        RateDialogInfo.packageName = getPackageName();
        // The time is committed synchronously under "last_launch_pref" in the preferences file
        // named after the package.
        long launchTime = System.currentTimeMillis();
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putLong("last_launch_pref", launchTime).commit();

        // Kept in rateDialog so onDestroy can dismiss it; with no title and a transparent window
        // background, only the layout's own content shows, and touches outside the dialog do not
        // close it.
        final Dialog dialog = new Dialog(this);
        rateDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        TextView titleText = (TextView) dialog.findViewById(R.id.txt_title);
        titleText.setText(RateDialogInfo.appName);
        TextView descText = (TextView) dialog.findViewById(R.id.txt_desc);
        descText.setText("Please take a moment to rate us.\n Thanks for your support!");

        Button yesButton = (Button) dialog.findViewById(R.id.dial_rate);
        Button laterButton = (Button) dialog.findViewById(R.id.dial_remind);
        Button noThanksButton = (Button) dialog.findViewById(R.id.dial_nothanks);

        // Each button gets an app.core listener that holds the dialog; the rate and no-thanks
        // listeners also receive this activity.
        yesButton.setOnClickListener(new RateClickListener(ShareActivity.this, dialog));
        laterButton.setOnClickListener(new RemindLaterClickListener(dialog));
        noThanksButton.setOnClickListener(new NoThanksClickListener(ShareActivity.this, dialog));

        dialog.show();

        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // Posting defers the banner setup until after layout, so getWidth() returns the measured
        // width; if it is still 0, the screen width is used. For example, 1080 px at density 2.75
        // gives (int)392.7 = 392 dp for the adaptive size.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                // adView stays null until this runnable runs, which is why the lifecycle methods
                // check for null.
                adView = new AdView(ShareActivity.this);
                adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

                // Clearing the container first leaves the new banner as its only child.
                adContainer.removeAllViews();
                adContainer.addView(adView);

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                float density = displayMetrics.density;
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = displayMetrics.widthPixels;
                }
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ShareActivity.this, adWidth);
                adView.setAdSize(adSize);

                adView.loadAd(new AdRequest.Builder().build());
            }
        });

        lin_backbtn = (LinearLayout) findViewById(R.id.lin_backbtn);
        lin_homebtn = (LinearLayout) findViewById(R.id.lin_homebtn);
        backImageView = (ImageView) findViewById(R.id.imgView_back_image);

        //Prepare social interface.
        LinearLayout mainView = (LinearLayout) findViewById(R.id.lin_main);
        instaLayout = (LinearLayout) findViewById(R.id.lin_insta);
        twitterLayout = (LinearLayout) findViewById(R.id.lin_twitter);
        whatsappLayout = (LinearLayout) findViewById(R.id.lin_whatsapp);
        facebookLayout = (LinearLayout) findViewById(R.id.lin_facebook);
        moreLayout = (LinearLayout) findViewById(R.id.lin_more);

        TextView txtnavshare = (TextView) findViewById(R.id.txtnavshare);

        // The launching intent must carry extras; getExtras returns null without them, and the
        // next line would then throw.
        Bundle bundle = getIntent().getExtras();
        imageName = bundle.getString("name");
        // This builds a file: URL; java.net.URL opens it through a local file connection, so no
        // network is involved.
        String uri = Uri.parse("file:///sdcard/Profile_Border/" + imageName).toString();

        Bitmap bmp = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        try {


            URLConnection conn = new URL(uri).openConnection();
            conn.connect();
            is = conn.getInputStream();
            bis = new BufferedInputStream(is, 8192);
            // decodeStream returns null for bytes it cannot decode, and any exception (such as a
            // missing file) is printed, so bmp may be null and the preview is then left empty.
            bmp = BitmapFactory.decodeStream(bis);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered wrapper already closes the underlying stream, so the second
            // close normally has no further effect.
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        backImageView.setImageBitmap(bmp);
        lin_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP removes any activities above an existing BorderActivity instead of
                // stacking a new copy on top.
                finish();
                Intent intent = new Intent(ShareActivity.this, BorderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        lin_homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home returns to AdViewStartActivity in the same way that back returns to
                // BorderActivity.
                finish();
                Intent intent = new Intent(ShareActivity.this, AdViewStartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package check runs before the network check, so each failure gets its own
                // toast and no intent is built.
                if (isAppInstalled(ShareActivity.this, "com.facebook.katana")) {

                    if (!isNetworkAvailable()) {
                        Toast.makeText(getApplicationContext(),
                                "No Internet Connection...",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Intent shareFeed = new Intent(Intent.ACTION_SEND);
                        shareFeed.setType("image/png");
                        // The subject is the view's tag stored under the app_name key; it is null
                        // if no tag was set.
                        shareFeed.putExtra(Intent.EXTRA_SUBJECT, (String) view.getTag(R.string.app_name));
                        // The file must lie under a path configured for the "<package>.provider"
                        // FileProvider; otherwise getUriForFile throws IllegalArgumentException.
                        // The receiver gets a content URI rather than a raw file path.
                        shareFeed.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "Profile_Border/" + imageName)));

                        packageManager = view.getContext().getPackageManager();
                        // This lists every activity that accepts an image/png ACTION_SEND; the
                        // loop takes the first whose class name (not package) contains "facebook".
                        // If none matches, nothing starts and no message appears.
                        resolveInfos = packageManager.queryIntentActivities(shareFeed, 0);
                        for (final ResolveInfo app : resolveInfos) {
                            if (app.activityInfo.name.contains("facebook")) {
                                final ActivityInfo activity = app.activityInfo;
                                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                                // The category, text and flags are added only after matching, so
                                // they do not affect which activity was chosen; setComponent makes
                                // the launch go straight to that activity.
                                shareFeed.addCategory(Intent.CATEGORY_LAUNCHER);
                                shareFeed.putExtra(Intent.EXTRA_TEXT, "By Sample Studio");
                                // setFlags replaces any flags set earlier; NEW_TASK is paired with
                                // the view's context for the launch.
                                shareFeed.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                shareFeed.setComponent(name);
                                view.getContext().startActivity(shareFeed);
                                break;
                            }
                        }
                    }

                } else {
                    Toast.makeText(getApplicationContext(),
                            "Facebook application is not installed.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        instaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAppInstalled(ShareActivity.this, "com.instagram.android")) {

                    if (!isNetworkAvailable()) {
                        Toast.makeText(getApplicationContext(),
                                "No Internet Connection...",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Same flow as the Facebook handler, without EXTRA_TEXT, and the result
                        // goes into the shared shareIntent field.
                        shareIntent = new Intent(Intent.ACTION_SEND);

                        shareIntent.setType("image/png");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT,(String) view.getTag(R.string.app_name));
                        final Uri uri = FileProvider.getUriForFile(context,
                                context.getApplicationContext().getPackageName() + ".provider", new File(
                                Environment.getExternalStorageDirectory().getPath() + File.separator + "Profile_Border/" + imageName));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                        // This local packageManager shadows the field, so this handler leaves the
                        // field and resolveInfos unchanged.
                        final PackageManager packageManager = view.getContext().getPackageManager();
                        List<ResolveInfo> activityList = packageManager.queryIntentActivities(shareIntent, 0);
                        for (final ResolveInfo app : activityList) {
                            if (app.activityInfo.name.contains("instagram")) {
                                final ActivityInfo activity = app.activityInfo;
                                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                shareIntent.setComponent(name);
                                view.getContext().startActivity(shareIntent);
                                break;
                            }
                        }

                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Instagram application is not installed.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        twitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same install, network, query and first-match launch flow, keyed on the Twitter
                // package and the "twitter" class-name fragment.
                if (isAppInstalled(ShareActivity.this, "com.twitter.android")) {

                    if (!isNetworkAvailable()) {
                        Toast.makeText(getApplicationContext(),
                                "No Internet Connection..",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/png");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, (String) view.getTag(R.string.app_name));
                        final Uri uri = FileProvider.getUriForFile(context,
                                context.getApplicationContext().getPackageName() + ".provider", new File(
                                Environment.getExternalStorageDirectory().getPath() + File.separator + "Profile_Border/" + imageName));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        packageManager = view.getContext().getPackageManager();
                        resolveInfos = packageManager.queryIntentActivities(shareIntent, 0);
                        for (final ResolveInfo app : resolveInfos) {
                            if (app.activityInfo.name.contains("twitter")) {
                                final ActivityInfo activity = app.activityInfo;
                                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                shareIntent.setComponent(name);
                                view.getContext().startActivity(shareIntent);
                                break;
                            }
                        }

                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Twitter application is not installed.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        whatsappLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow again, keyed on "com.whatsapp" and the "whatsapp" class-name fragment.
                if (isAppInstalled(ShareActivity.this, "com.whatsapp")) {

                    if (!isNetworkAvailable()) {
                        Toast.makeText(getApplicationContext(),
                                "No Internet Connection..",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/png");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT,(String) view.getTag(R.string.app_name));
                        final Uri uri = FileProvider.getUriForFile(context,
                                context.getApplicationContext().getPackageName() + ".provider", new File(
                                Environment.getExternalStorageDirectory().getPath() + File.separator + "Profile_Border/" + imageName));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        packageManager = view.getContext().getPackageManager();
                        resolveInfos = packageManager.queryIntentActivities(shareIntent, 0);
                        for (final ResolveInfo app : resolveInfos) {
                            if (app.activityInfo.name.contains("whatsapp")) {
                                final ActivityInfo activity = app.activityInfo;
                                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                shareIntent.setComponent(name);
                                view.getContext().startActivity(shareIntent);
                                break;
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Whatsapp application is not installed.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The generic path skips the install and network checks and sets no subject; the
                // system chooser lets the user pick any app that accepts the image.
                Intent shareFeed = new Intent(Intent.ACTION_SEND);
                shareFeed.setType("image/png");
                final Uri uri = FileProvider.getUriForFile(context,
                        context.getApplicationContext().getPackageName() + ".provider", new File(
                        Environment.getExternalStorageDirectory().getPath() + File.separator + "Profile_Border/" + imageName));
                shareFeed.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareFeed, "Share Image"));
            }
        });
    }

    /**
     * Created inside the runnable posted in onCreate, so it may still be null during early
     * lifecycle calls.
     */
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Assigned in onCreate right after the dialog is built.
     */
    public Dialog rateDialog;

    /**
     * Returns true when an active network exists and is connected or still connecting; with no
     * active network, for example in airplane mode, getActiveNetworkInfo returns null and the
     * result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here prevents the dialog window from outliving the activity.
        rateDialog.dismiss();
        if (adView != null) {
            // Destroys the banner only if the posted runnable has created it.
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume forward the activity's visibility to the banner; the null checks cover
        // the time before it is created.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
