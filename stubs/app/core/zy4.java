/* Stand-in for the push-notification SDK: its set-up builder records the settings; no pushes arrive here. */
package app.core;

import android.content.Context;

public class zy4 {
    public static g H(Context context) {
        return new g(context);
    }

    /** How notifications show while the app is in front. */
    public enum n {
        None, InAppAlert, Notification
    }

    /** The SDK's set-up builder. */
    public static class g {
        public final Context context;
        public n displayOption;
        public boolean unsubscribeWhenNotificationsDisabled;
        public boolean initialised;

        public g(Context context) {
            this.context = context;
        }

        public g a(n displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public g c(boolean unsubscribe) {
            this.unsubscribeWhenNotificationsDisabled = unsubscribe;
            return this;
        }

        public void b() {
            initialised = true;
        }
    }
}
