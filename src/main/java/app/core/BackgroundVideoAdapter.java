/*
 * Shows background items in a RecyclerView as fixed-size cells, each with a thumbnail and a
 * placeholder photo. Remote images that are not yet in the temp folder get a download overlay. A
 * click on a cell goes to DownloadClickListener, which either starts a download or reports the
 * selection. The public isDownloading flag is shared by every row, so only one download runs at a
 * time across the whole list.
 */
package app.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import core.MediaItem;

import prirara.profileborder.instaprofile.R;

public class BackgroundVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by DownloadClickListener when a download starts, and cleared by DownloadCompleteCallback
     * or DownloadErrorCallback.
     */
    public boolean isDownloading = false;
    public Activity activity;
    public ArrayList<MediaItem> items;
    public BackgroundSelectListener listener;

    public BackgroundVideoAdapter(Activity activity, ArrayList<MediaItem> items, BackgroundSelectListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        new ProgressDialog(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        final MediaItem background = this.items.get(position);

        // Glide shows the icon placeholder while the thumbnail loads and uses the loading GIF as a
        // thumbnail request.
        Glide.with(this.activity).load(background.thumbnail)
                .placeholder(R.drawable.icon128)
                .thumbnail(Glide.with(this.activity).load(R.drawable.ic_loading_gif))
                .into(videoViewHolder.thumbnailImage);

        videoViewHolder.photoImage.setImageBitmap(Placeholders.placeholderBitmap);

        String fileName = background.id;
        String tempPath = FileUtils.getTempPath(this.activity, ".temp_background");
        // This path must match the folder and name that DownloadClickListener downloads to. For
        // example, the id "42" gives the temp path plus "42.jpg", so after a download the next
        // bind finds the file and hides the overlay.
        String tempFilePath = tempPath + fileName + ".jpg";
        // A remote image that is not cached yet shows the download overlay
        if (Pattern.compile("^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$").matcher(background.imageUrl).find()
                && !new File(tempFilePath).exists()) {
            // This shows the idle overlay, with only the download icon; the progress bar and
            // percentage appear once a click starts the download. A local path that begins with
            // "/" never matches the pattern, because the pattern needs a host-like label first.
            videoViewHolder.downloadLayout.setVisibility(View.VISIBLE);
            videoViewHolder.progressBar.setVisibility(View.GONE);
            videoViewHolder.percentageText.setVisibility(View.GONE);
            videoViewHolder.downloadIcon.setVisibility(View.VISIBLE);
        } else {
            // Local images, and remote ones already cached, have no overlay, so a click on them
            // selects the item straight away.
            videoViewHolder.downloadLayout.setVisibility(View.GONE);
        }
        // Each bind makes a new listener that holds this holder and item, so a recycled holder
        // never keeps the previous row's data.
        videoViewHolder.mainLayout.setOnClickListener(new DownloadClickListener(this, videoViewHolder, background, fileName));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadIcon;
        public ImageView thumbnailImage;
        public ImageView photoImage;
        public LinearLayout mainLayout;
        public ProgressBar progressBar;
        public RelativeLayout downloadLayout;
        public TextView percentageText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            downloadIcon = (ImageView) itemView.findViewById(R.id.imgDownload);
            thumbnailImage = (ImageView) itemView.findViewById(R.id.imgThumbnail);
            photoImage = (ImageView) itemView.findViewById(R.id.imgPhoto);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.llMain);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            downloadLayout = (RelativeLayout) itemView.findViewById(R.id.rlDownload);
            percentageText = (TextView) itemView.findViewById(R.id.tvPercentage);
            int widthPixels = itemView.getResources().getDisplayMetrics().widthPixels;
            int heightPixels = itemView.getResources().getDisplayMetrics().heightPixels;
            double width = (double) widthPixels;
            double height = (double) heightPixels;
            // Each cell's size is a fraction of the screen. On a 1080 by 1920 pixel display it is
            // 308 by 309 pixels, since 1080 / 3.5 = 308.57 and 1920 / 6.2 = 309.67, and both are
            // truncated.
            mainLayout.getLayoutParams().width = (int) ((width / 3.5d));
            mainLayout.getLayoutParams().height = (int) (height / 6.2d);
        }
    }

    /**
     * Receives the clicked view and the holder's adapter position when it is read.
     */
    public interface BackgroundSelectListener {
        void onItemSelected(View view, int position);
    }
}
