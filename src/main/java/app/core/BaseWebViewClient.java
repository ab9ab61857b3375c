/*
 * A web view client that can answer a URL with a response stored in its ClientConfig instead of
 * loading it.
 */
package app.core;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

public class BaseWebViewClient extends WebViewClient {
    public final ClientContext clientContext;
    public final ClientConfig clientConfig;
    public final boolean interceptEnabled;

    public BaseWebViewClient(ClientContext clientContext, ClientConfig clientConfig, boolean interceptEnabled) {
        this.clientContext = clientContext;
        this.clientConfig = clientConfig;
        this.interceptEnabled = interceptEnabled;
    }

    /** The configured response for url, or null to let the web view load it itself. */
    public WebResourceResponse intercept(WebView view, String url, Map<String, String> headers) {
        // With interceptEnabled false, or with a URL that is not in the map, this returns null.
        return interceptEnabled ? clientConfig.responses.get(url) : null;
    }
}
