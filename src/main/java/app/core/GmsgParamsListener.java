/*
 * Receives the result of parsing gmsg parameters. On success it casts the result to a Map and
 * passes it to the owner's handleGmsg with the stored keys and gmsg key. On failure it only logs
 * an error naming the base URI.
 */
package app.core;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public final class GmsgParamsListener implements ResultCallback {
	public final GmsgParamsHandler owner;
	public final List paramKeys;
	public final String gmsgKey;
	public final Uri baseUri;

	public GmsgParamsListener(GmsgParamsHandler owner, List paramKeys, String gmsgKey, Uri baseUri) {
		this.owner = owner;
		this.paramKeys = paramKeys;
		this.gmsgKey = gmsgKey;
		this.baseUri = baseUri;
	}

	@Override
	public final void onSuccess(Object result) {
		this.owner.handleGmsg((Map) result, this.paramKeys, this.gmsgKey);
	}

	@Override
	public final void onFailure(Throwable error) {
		CommonUtils.logError("Failed to parse gmsg params for: " + this.baseUri);
	}
}
