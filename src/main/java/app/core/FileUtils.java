package app.core;

import android.app.Activity;

import java.io.File;

public class FileUtils {
    /** The app's folder of that name for downloaded files, created, with a trailing separator. */
    public static String getTempPath(Activity activity, String folder) {
        File dir = new File(activity.getFilesDir(), folder);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
