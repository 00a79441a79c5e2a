/*
 * Sends a badge count as a POST to the message-center badging URL built by configuration, and
 * reports the outcome to one registered listener. onResponse maps HTTP 200 to success with the
 * body, and any other code to failure with the body as the error.
 */
package com.evdenor.manager;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;

public class PIOBadgeRequestManager extends PIORequestManager {
	public PIOCompletionListener mCompletionListener;

	@Override
	public void onConnectivityChanged(boolean isNetworkAvailable) {

	}

	@Override
	public void onResponse(PIOInternalResponse response) {
		// Only exactly 200 counts as success. For example, 201 or 204 goes to onFailure.
		if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
			notifyCompletionListener(true, response.getResponse(), null);
		} else
			notifyCompletionListener(false, null, response.getResponse());
	}

	public void sendRequest(int badgeCount) {
		String requestUrl = getRequestUrl();
		PIOLogger.d("PIORRM sR url ::" + requestUrl);
		// With an empty URL nothing is sent, and the listener is never called.
		if (!TextUtils.isEmpty(requestUrl)) {
			// Appended with "&", so the composed URL must already carry a query part. Example:
			// count 3 adds "&badgeCount=3".
			requestUrl = requestUrl + "&badgeCount=" + badgeCount;
			PIOLogger.i("PIOBRM requestUrl ::" + requestUrl);
			HashMap<String, String> requestParams = new HashMap<>();
			requestParams.put("httpRequestUrl", requestUrl);
			requestParams.put("httpRequestHeaderAccept", "application/json");
			requestParams.put("httpRequestType", "POST");
			send(requestParams);
		}
	}

	public void registerCompletionListener(PIOCompletionListener completionListener) {
		mCompletionListener = completionListener;
	}

	private void notifyCompletionListener(boolean isSuccess, final String response, String error) {
		// Responses arriving before a listener is registered are dropped.
		if (mCompletionListener != null) {
			if (isSuccess) {
				mCompletionListener.onSuccess(response);
			} else {
				mCompletionListener.onFailure(error);
			}
		}
	}

	@Override
	public String getRequestUrl() {
		return PIOConfigurationManager.INSTANCE.composeMsgCenterBadgingUrl(mContext, EvdeNorHttpRequestType.TYPE_MSG_CENTER_BADGE);
	}
}
