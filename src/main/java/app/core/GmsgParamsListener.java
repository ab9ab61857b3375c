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
		Map params = (Map) result;
		this.owner.handleGmsg(params, this.paramKeys, this.gmsgKey);
	}

	@Override
	public final void onFailure(Throwable error) {
		String uri = String.valueOf(this.baseUri);
		int length = uri.length();
		CommonUtils.logError(new StringBuilder(length + 33).append("Failed to parse gmsg params for: ").append(uri).toString());
	}
}
