/* Stand-in for the ad SDK's banner size: the adaptive banner size for a width in dp. */
package app.core;

import android.content.Context;

public class a50 {
    public final int widthDp;
    public final int heightDp;

    public a50(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static a50 a(Context context, int widthDp) {
        return new a50(widthDp, 50);
    }
}
