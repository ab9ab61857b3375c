/* Stand-in for the ad SDK's initialisation status: with no ad network there are no ad adapters. */
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public class InitializationStatus {
    /** Ad adapter name to its state: empty here. */
    public final Map<String, String> adapterStates = Collections.emptyMap();
}
