package core;

import android.graphics.Bitmap;

/** The pickers' last choice, read by the editor. */
public class SelectionHolder {
    public static Bitmap selectedBackground;
    public static Bitmap selectedFrame;
    /** "MyBackground" or "MyFrame": which picker chose last. */
    public static String source;
}
