/*
 * When a download succeeds, hides the row's overlay, clears the adapter-wide download flag and
 * reports the row as selected.
 */
package app.core;

import android.view.View;

public class DownloadCompleteCallback implements DownloadResultListener {
    public final DownloadClickListener outer;
    public final View clickedView;

    public DownloadCompleteCallback(DownloadClickListener outer, View clickedView) {
        this.outer = outer;
        this.clickedView = clickedView;
    }

    @Override
    public void onComplete() {
        outer.holder.downloadLayout.setVisibility(View.GONE);
        outer.adapter.isDownloading = false;
        // The position is read when the download completes. If the holder is no longer bound by
        // then, it is RecyclerView.NO_POSITION (-1).
        outer.adapter.listener.onItemSelected(clickedView, outer.holder.getAdapterPosition());
    }

    @Override
    public void onFailure(DownloadError error) {

    }
}
