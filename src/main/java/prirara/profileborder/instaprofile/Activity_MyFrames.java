/*
 * Lets the user choose a frame image from a server catalog sorted into categories, then leaves the
 * chosen bitmap in SelectionHolder and closes. onCreate sets up the three-column grid and queues a
 * POST request for frame categories. When loadState is 1 and categories holds entries,
 * populateCategories adds one clickable label per category and requests frames for
 * selectedCategory. showFrames shuffles whatever list it receives and binds it to a new
 * FrameAdapter. A category tap filters allFrames in memory when it has items and otherwise fetches
 * that category from the server; an adaptive banner ad follows the activity's pause, resume and
 * destroy.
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

import core.Category;
import core.FrameAdapter;
import core.FrameErrorListener;
import core.FrameListener;
import core.FrameCategoryErrorListener;
import core.FrameCategoryListener;
import core.FrameCategoryRequest;
import core.FrameRequest;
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

public class Activity_MyFrames extends Activity {

    public static final int DEFAULT_STATE;

    public LinearLayout categoryContainer;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    
    /**
     * Cached frames from the server; while empty, category taps trigger a network fetch rather
     * than local filtering.
     */
    public ArrayList<MediaItem> allFrames = new ArrayList<>();
    /**
     * Reused for each local filter pass and shuffled in place when displayed.
     */
    public ArrayList<MediaItem> filteredFrames = new ArrayList<>();
    /**
     * Posted with every frame request; it stays at this initial value until a tap arrives while
     * allFrames is empty.
     */
    public String selectedCategory = "List"; 
    public String contentType = "frame";
    public RelativeLayout backButtonLayout; 
    public FrameAdapter frameAdapter;
    public ArrayList<Category> categories = new ArrayList<>();
    /**
     * Gate for populateCategories, which acts only at 1; this class never changes it, so it must
     * be set from outside first.
     */
    public int loadState = 0;
    
    public FrameLayout adContainer;
    public AdView adView;

    public Activity_MyFrames() {}

    /**
     * Bound in the native library loaded by the static block; stringFromGetFrame and
     * stringFromGetFrameCategory provide the request URLs used below.
     */
    public native String stringFromGetCategory();
    public native String stringFromGetFrame();
    public native String stringFromGetFrameCategory();
    public native String stringFromGetType();

    public class CategoryClickListener implements View.OnClickListener {
        public final String categoryName;
        public TextView categoryView;
        
        public CategoryClickListener(String name) {
            this.categoryName = name;
        }
        
        public void onClick(View v) {
            if (allFrames.size() == 0) {
                // Empty cache: record the category and let LoadFramesTask request it.
                selectedCategory = categoryName;
                new LoadFramesTask().execute();
            } else {
                // Old matches are dropped so the list holds only the tapped category.
                if (filteredFrames.size() > 0) {
                    filteredFrames.clear();
                }
                
                for (int i = 0; i < allFrames.size(); i++) {
                    // Comparison ignores case, so "Floral" matches an item tagged "FLORAL"; each
                    // item needs a non-null category or equalsIgnoreCase throws
                    // NullPointerException. Matches are copied with id, title, thumbnail and
                    // imageUrl, without category.
                    if (((MediaItem) allFrames.get(i)).category.equalsIgnoreCase(categoryName)) {
                        String id = allFrames.get(i).id;
                        String title = allFrames.get(i).title;
                        String thumbnailUrl = allFrames.get(i).thumbnail;
                        String imageUrl = allFrames.get(i).imageUrl;
                        MediaItem item = new MediaItem();
                        item.id = id;
                        item.title = title;
                        item.thumbnail = thumbnailUrl;
                        item.imageUrl = imageUrl;
                        filteredFrames.add(item);
                    }
                }
                // Runs even when no item matched, which shows an empty grid.
                showFrames(filteredFrames);
            }
        }
    }

    /**
     * Shows the progress dialog, then queues a POST for selectedCategory; showFrames dismisses the
     * dialog.
     */
    public class LoadFramesTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ProgressDialogHelper.show(Activity_MyFrames.this);
        }

        @Override
        public Void doInBackground(Void... params) {
            // Each run builds a fresh Volley queue; since only queuing happens here, the task
            // completes before any response, which reaches the listeners holding this activity.
            Volley.newRequestQueue(getApplicationContext())
                    .add(new FrameRequest(Activity_MyFrames.this, Request.Method.POST, stringFromGetFrame(),
                            new FrameListener(Activity_MyFrames.this),
                            new FrameErrorListener(Activity_MyFrames.this),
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
            // Queued and returned at once like the frame request, with the category result left to
            // the category listeners.
            Volley.newRequestQueue(getApplicationContext())
                    .add(new FrameCategoryRequest(Activity_MyFrames.this, Request.Method.POST, stringFromGetFrameCategory(),
                            new FrameCategoryListener(Activity_MyFrames.this),
                            new FrameCategoryErrorListener(Activity_MyFrames.this)));
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Does nothing unless loadState is 1 and at least one category exists. Labels are appended
     * without clearing categoryContainer, so a second call repeats them.
     */
    public static void populateCategories(Activity_MyFrames activity) {
        if (activity.loadState == 1 && activity.categories.size() > 0) {
            for (int i = 0; i < activity.categories.size(); i++) {
                String categoryName = activity.categories.get(i).name;
                LinearLayout categoryView = (LinearLayout) View.inflate(activity, R.layout.listitem_menu, null);
                TextView categoryText = (TextView) categoryView.findViewById(R.id.txt_title);
                categoryText.setText(categoryName);
                categoryText.setTextColor(Color.WHITE);
                categoryText.setTag(categoryName);
                
                activity.categoryContainer.addView(categoryView);
                // Each listener keeps its own category name, independent of the TextView tag.
                categoryText.setOnClickListener(activity.new CategoryClickListener(categoryName));
            }
            // First frame fetch after the menu is built, using selectedCategory as currently set.
            activity.new LoadFramesTask().execute();
        }
    }

    static {
        DEFAULT_STATE = 0;
        // Runs when the class is first initialized, before any native method can be called.
        System.loadLibrary("native-lib");
    }

    /**
     * Reorders the given list in place and replaces any previous adapter.
     * ProgressDialogHelper.dialog must be non-null because it is dismissed without a check.
     */
    public void showFrames(ArrayList<MediaItem> frames) {
        ProgressDialogHelper.dialog.dismiss();
        Collections.shuffle(frames);
        frameAdapter = new FrameAdapter(this, frames, new FrameAdapter.FrameSelectListener() {
            public void onItemSelected(View image, int position) {
                // Position refers to the shuffled frames list handed to the adapter. Glide decodes
                // the full image to a Bitmap; when ready it goes into
                // SelectionHolder.selectedFrame with source "MyFrame" and the activity finishes.
                Glide.with(Activity_MyFrames.this).asBitmap().load(frames.get(position).imageUrl).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        SelectionHolder.selectedFrame = resource;
                        SelectionHolder.source = "MyFrame";
                        finish();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {}
                });
            }
        });
        recyclerView.setAdapter(frameAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_selector);
        
        // The catch covers findViewById and post only; failures inside run() happen later and are
        // not caught here.
        try {
            adContainer = findViewById(R.id.ad_view_container);
            // Deferring to a posted Runnable gives layout a chance to measure the container first.
            adContainer.post(new Runnable() {
                @Override
                public void run() {

                    adView = new AdView(Activity_MyFrames.this);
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

                    // Converts pixels to dp for the adaptive size: a 720 px container at density
                    // 2.0 yields 360 dp, and fractions are dropped by the int cast.
                    int adWidth = (int) (adWidthPixels / density);

                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Activity_MyFrames.this, adWidth);
                    adView.setAdSize(adSize);
                    
                    AdRequest adRequest = new AdRequest.Builder().build();

                    adView.loadAd(adRequest);
                }
            });
        } catch (Exception e) {
        }
        
        categoryContainer = (LinearLayout) findViewById(R.id.lin_background);
        recyclerView = (RecyclerView) findViewById(R.id.rvVideoData);
        
        // Three-column grid, held through its LinearLayoutManager superclass type.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        
        // Frames are not requested here; the first frame fetch comes from populateCategories.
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
        // All PRDownloader downloads are cancelled each time the activity pauses, not only when it
        // is destroyed.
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
