/*
 * Handles clicks on a background cell in one of three ways. While any download is running, it
 * shows a wait toast. If the row's download overlay is visible, it switches the overlay to
 * progress mode and downloads the image into the adapter's temp folder. Otherwise it reports the
 * selection straight away. The download callbacks get this listener, so they can reach the same
 * holder and adapter.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import core.MediaItem;

public class DownloadClickListener implements View.OnClickListener {
    public final BackgroundVideoAdapter adapter;
    public final BackgroundVideoAdapter.VideoViewHolder holder;
    public final MediaItem item;
    public final String fileName;

    public DownloadClickListener(BackgroundVideoAdapter adapter, BackgroundVideoAdapter.VideoViewHolder holder, MediaItem item, String fileName) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View v) {
        // The flag belongs to the adapter, so a click on any row is blocked while another row is
        // downloading.
        if (adapter.isDownloading)
            Toast.makeText(adapter.activity, "Please wait until download is complete.", Toast.LENGTH_SHORT).show();
        else if (holder.downloadLayout.getVisibility() == View.VISIBLE) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.percentageText.setVisibility(View.VISIBLE);
            holder.downloadIcon.setVisibility(View.GONE);
            holder.progressBar.setProgress(0);
            holder.progressBar.setMax(100);

            // Set before start(), so a second click during the download already sees the flag.
            adapter.isDownloading = true;
            // The folder and name match the file check in onBindViewHolder, so a finished download
            // is treated as cached from then on.
            DownloadRequest request = new DownloadRequest(item.imageUrl, FileUtils.getTempPath(adapter.activity, ".temp_background"), fileName + ".jpg");
            DownloadTask task = new DownloadTask(request);
            task.startListener = new OnStartListener() {
                @Override
                public void onStart() {
                }
            };
            task.pauseListener = new OnPauseListener() {

                @Override
                public void onPause() {
                }
            };
            task.errorListener = new DownloadErrorCallback(this);
            task.progressListener = new DownloadProgressListener(this);
            // The clicked view goes to the completion callback, so selection is reported with the
            // same view a direct click would pass.
            task.start(new DownloadCompleteCallback(this, v));
        } else adapter.listener.onItemSelected(v, holder.getAdapterPosition());
    }
}
