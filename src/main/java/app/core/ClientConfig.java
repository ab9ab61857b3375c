package app.core;

import android.webkit.WebResourceResponse;

import java.util.HashMap;
import java.util.Map;

/** A web view client's settings: the responses it serves in place of the network, by URL. */
public final class ClientConfig {
    public final Map<String, WebResourceResponse> responses = new HashMap<>();
}
