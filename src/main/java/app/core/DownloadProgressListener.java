/*
 * Turns byte counts into an integer percentage and shows it on the row's text and progress bar.
 */
package app.core;

public class DownloadProgressListener implements OnProgressListener {
    public final DownloadClickListener outer;

    public DownloadProgressListener(DownloadClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onProgress(DownloadProgress progress) {
        // For example, 512 of 2048 bytes gives 25. A totalBytes of zero makes the long division
        // throw ArithmeticException.
        long progressPercent = progress.bytesDownloaded * 100L / progress.totalBytes;
        System.out.println(progressPercent);
        outer.holder.percentageText.setText(String.valueOf(progressPercent) + " %");
        outer.holder.progressBar.setProgress((int) progressPercent);
    }
}
