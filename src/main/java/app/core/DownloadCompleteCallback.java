package app.core;

import android.view.View;

import prirara.profileborder.instaprofile.Activity_MyBackground$BackgroundClickHandler;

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
        ((Activity_MyBackground$BackgroundClickHandler) outer.adapter.listener).onBackgroundClick(clickedView, outer.holder.g());
    }

    @Override
    public void onFailure(DownloadError error) {

    }
}
