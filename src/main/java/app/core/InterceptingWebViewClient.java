/*
 * For API 21 and later, passes each WebView resource request to the base client's intercept method
 * as a URL string plus the request headers. A null request or URL returns null, which makes the
 * WebView load the resource itself.
 */
package app.core;

import android.annotation.TargetApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

@TargetApi(21)
public final class InterceptingWebViewClient extends BaseWebViewClient {
	public InterceptingWebViewClient(ClientContext clientContext, ClientConfig clientConfig, boolean interceptEnabled) {
		super(clientContext, clientConfig, interceptEnabled);
	}

	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		return request != null && request.getUrl() != null?this.intercept(view, request.getUrl().toString(), request.getRequestHeaders()):null;
	}
}
