/* Stand-in for the ad SDK's initialisation status: with no ad network there are no ad adapters. */
package app.core;

import java.util.Collections;
import java.util.Map;

public class g60 {
    /** Ad adapter name to its state: empty here. */
    public final Map<String, String> adapterStates = Collections.emptyMap();
}
