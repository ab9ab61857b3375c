/* Stand-in for the ad SDK's banner view: an empty view group that takes no room while no ad has filled;
   with no ad network a load fills nothing. */
package app.core;

import android.content.Context;
import android.widget.FrameLayout;

public class c50 extends FrameLayout {
    public String adUnitId;
    public a50 adSize;

    public c50(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(a50 adSize) {
        this.adSize = adSize;
    }

    /** Loads an ad: there is none to load. */
    public void b(z40 request) {
    }

    /** Destroys the banner. */
    public void a() {
    }

    /** Pauses the banner. */
    public void c() {
    }

    /** Resumes the banner. */
    public void d() {
    }
}
