/*
 * Lets the user pick a background image from a remote catalog grouped by category, and leaves the
 * chosen bitmap in SelectionHolder before closing. onCreate sets up a three-column grid and queues
 * a POST request for the category list, with response listeners that receive this activity. Once
 * loadState is 1 and categories has entries, populateCategories adds one tappable label per
 * category and requests backgrounds for selectedCategory. showBackgrounds shuffles the list it is
 * given and binds it to a new adapter. A category tap filters allBackgrounds in memory when it
 * holds items, and otherwise fetches that category from the server; a banner ad follows the
 * activity's pause, resume and destroy.
 */
package prirara.profileborder.instaprofile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import core.BackgroundErrorListener;
import core.BackgroundRequest;
import core.BackgroundResponseListener;
import app.core.BackgroundVideoAdapter;
import core.Category;
import core.CategoryErrorListener;
import core.CategoryRequest;
import core.CategoryResponseListener;
import core.MediaItem;
import core.ProgressDialogHelper;
import core.SelectionHolder;
import app.core.DisplayUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.downloader.PRDownloader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Activity_MyBackground extends Activity {

    public static final int DEFAULT_STATE;

    public LinearLayout categoryContainer;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    
    /**
     * Full result set; while it is empty, a category tap goes to the network instead of filtering
     * locally.
     */
    public ArrayList<MediaItem> allBackgrounds = new ArrayList<>();
    /**
     * Reused buffer for local filtering: cleared and refilled on each tap once allBackgrounds has
     * items, and shuffled in place by showBackgrounds.
     */
    public ArrayList<MediaItem> filteredBackgrounds = new ArrayList<>();
    /**
     * Sent with each background request; it keeps this initial value for the request started by
     * populateCategories and is replaced only by a tap while allBackgrounds is empty.
     */
    public String selectedCategory = "List"; 
    public String contentType = "background";
    public RelativeLayout backButtonLayout; 
    public BackgroundVideoAdapter backgroundAdapter;
    public ArrayList<Category> categories = new ArrayList<>();
    /**
     * populateCategories builds the menu only when this equals 1; it is not changed within this
     * class, so it must be set by code holding the activity first.
     */
    public int loadState = 0;
    
    public FrameLayout adContainer;
    public AdView adView;

    public Activity_MyBackground() {}

    /**
     * Bound by the native library loaded in the static block; stringFromURL and
     * stringFromGetBackCategory supply the request URLs used below.
     */
    public native String stringFromFirstPara();
    public native String stringFromSecondPara();
    public native String stringFromURL();
    public native String stringFromGetBackCategory();

    /**
     * Handles a tap on one category label, identified by the name captured at construction.
     */
    public class CategoryClickListener implements View.OnClickListener {
        public final String categoryName;
        public TextView categoryView;
        
        public CategoryClickListener(String name) {
            this.categoryName = name;
        }
        
        public void onClick(View v) {
            // With nothing cached yet, the tapped category is remembered and fetched from the
            // server instead of filtered.
            if (allBackgrounds.size() == 0) {
                selectedCategory = categoryName;
                new LoadBackgroundsTask().execute();
            } else {
                // Start from an empty list so earlier filter results don't remain.
                if (filteredBackgrounds.size() > 0) {
                    filteredBackgrounds.clear();
                }
                
                for (int i = 0; i < allBackgrounds.size(); i++) {
                    // Names match ignoring case, so a label "Nature" selects items tagged
                    // "nature"; every cached item needs a non-null category or equalsIgnoreCase
                    // throws NullPointerException. The copy carries id, title, thumbnail and
                    // imageUrl only, without category.
                    if (((MediaItem) allBackgrounds.get(i)).category.equalsIgnoreCase(categoryName)) {
                        String id = allBackgrounds.get(i).id;
                        String title = allBackgrounds.get(i).title;
                        String thumbnailUrl = allBackgrounds.get(i).thumbnail;
                        String imageUrl = allBackgrounds.get(i).imageUrl;
                        MediaItem item = new MediaItem();
                        item.id = id;
                        item.title = title;
                        item.thumbnail = thumbnailUrl;
                        item.imageUrl = imageUrl;
                        filteredBackgrounds.add(item);
                    }
                }
                // Called even when nothing matched, which leaves the grid empty.
                showBackgrounds(filteredBackgrounds);
            }
        }
    }

    /**
     * Shows the progress dialog, then queues one POST for selectedCategory; the dialog is
     * dismissed in showBackgrounds.
     */
    public class LoadBackgroundsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ProgressDialogHelper.show(Activity_MyBackground.this);
        }

        @Override
        public Void doInBackground(Void... params) {
            // A new Volley queue is built per run and selectedCategory is read now; because only
            // queuing happens here, the task finishes before any response, which reaches the
            // listeners holding this activity.
            Volley.newRequestQueue(getApplicationContext())
                    .add(new BackgroundRequest(Activity_MyBackground.this, Request.Method.POST, stringFromURL(),
                            new BackgroundResponseListener(Activity_MyBackground.this),
                            new BackgroundErrorListener(Activity_MyBackground.this),
                            selectedCategory));
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    public class LoadCategoriesTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Same pattern for the category list: queued and returned at once, with the result
            // left to the category listeners.
            Volley.newRequestQueue(getApplicationContext())
                    .add(new CategoryRequest(Activity_MyBackground.this, Request.Method.POST, stringFromGetBackCategory(),
                            new CategoryResponseListener(Activity_MyBackground.this),
                            new CategoryErrorListener(Activity_MyBackground.this)));
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Does nothing unless loadState is 1 and at least one category exists. Labels are appended
     * without clearing categoryContainer, so a second call adds them again.
     */
    public static void populateCategories(Activity_MyBackground activity) {
        if (activity.loadState == 1 && activity.categories.size() > 0) {
            for (int i = 0; i < activity.categories.size(); i++) {
                String categoryName = activity.categories.get(i).name;
                // Inflated without a parent, then added to the container as its own row view.
                LinearLayout categoryView = (LinearLayout) View.inflate(activity, R.layout.listitem_menu, null);
                TextView categoryText = (TextView) categoryView.findViewById(R.id.txt_title);
                categoryText.setText(categoryName);
                categoryText.setTextColor(Color.WHITE);
                // The tag mirrors the name; the click listener keeps its own captured copy.
                categoryText.setTag(categoryName);
                
                activity.categoryContainer.addView(categoryView);
                categoryText.setOnClickListener(activity.new CategoryClickListener(categoryName));
            }
            // First background fetch after the menu is built, using selectedCategory as it stands,
            // "List" unless a tap has changed it.
            activity.new LoadBackgroundsTask().execute();
        }
    }

    static {
        DEFAULT_STATE = 0;
        // Loading here, when the class is first initialized, ensures the library is present before
        // any native method is called.
        System.loadLibrary("native-lib");
    }

    /**
     * Reorders the caller's list in place and replaces any previous adapter.
     * ProgressDialogHelper.dialog must be non-null, since it is dismissed without a check.
     */
    public void showBackgrounds(ArrayList<MediaItem> backgrounds) {
        ProgressDialogHelper.dialog.dismiss();
        Collections.shuffle(backgrounds);
        backgroundAdapter = new BackgroundVideoAdapter(this, backgrounds, new BackgroundVideoAdapter.BackgroundSelectListener() {
            public void onItemSelected(View image, int position) {

                // Position indexes the shuffled list the adapter received. The full image is
                // decoded to a Bitmap; when ready it is stored in SelectionHolder with source
                // "MyBackground" and the activity finishes, leaving the result in those static
                // fields.
                Glide.with(Activity_MyBackground.this).asBitmap().load(backgrounds.get(position).imageUrl).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        SelectionHolder.selectedBackground = resource;
                        SelectionHolder.source = "MyBackground";
                        finish();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {}
                });
            }
        });
        recyclerView.setAdapter(backgroundAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bgphoto_selector);
        
        // Only exceptions from findViewById or post are swallowed; the posted Runnable runs later,
        // outside this try.
        try {
            adContainer = findViewById(R.id.ad_view_container);
            // Posting runs the setup on a later message-loop turn, after layout has usually given
            // the container a width.
            adContainer.post(new Runnable() {
                @Override
                public void run() {

                    adView = new AdView(Activity_MyBackground.this);
                    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    adContainer.removeAllViews();
                    adContainer.addView(adView);

                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = DisplayUtils.getMetrics(display);

                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;

                    float adWidthPixels = (float) adContainer.getWidth();

                    // Before layout the container has no width, so the screen width is used
                    if (adWidthPixels == 0) {
                        adWidthPixels = widthPixels;
                    }

                    // The adaptive size takes density-independent pixels: 1080 px at density 2.75
                    // gives 392.7, truncated to 392 dp.
                    int adWidth = (int) (adWidthPixels / density);

                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Activity_MyBackground.this, adWidth);
                    adView.setAdSize(adSize);
                    
                    AdRequest adRequest = new AdRequest.Builder().build();

                    adView.loadAd(adRequest);
                }
            });
        } catch (Exception e) {
        }
        
        categoryContainer = (LinearLayout) findViewById(R.id.lin_background);
        recyclerView = (RecyclerView) findViewById(R.id.rvVideoData);
        
        // Three columns, held through the LinearLayoutManager type that GridLayoutManager extends.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        
        // Only categories are requested here; backgrounds follow from populateCategories.
        new LoadCategoriesTask().execute();
        backButtonLayout = (RelativeLayout) findViewById(R.id.rel_back);
        backButtonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Downloads started through PRDownloader are cancelled each time the activity leaves the
        // foreground, not only on destroy.
        PRDownloader.cancelAll();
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
