/*
 * When a download fails, puts the row's overlay back to its idle look, with the icon shown and the
 * progress views hidden, and clears the adapter-wide flag so another download can start.
 */
package app.core;

import android.view.View;

public class DownloadErrorCallback implements OnErrorListener {

    public final DownloadClickListener outer;

    public DownloadErrorCallback(DownloadClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onError() {
        outer.holder.downloadLayout.setVisibility(View.VISIBLE);
        outer.holder.progressBar.setVisibility(View.GONE);
        outer.holder.percentageText.setVisibility(View.GONE);
        outer.holder.downloadIcon.setVisibility(View.VISIBLE);
        outer.adapter.isDownloading = false;
    }
}
