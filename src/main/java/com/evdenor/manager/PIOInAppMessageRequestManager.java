/*
 * Fetches in-app messages with one GET request at a time and reports the result to a single
 * registered listener. fetchInAppMessages builds the URL, sets the in-progress flag and passes
 * header entries to the inherited send. onResponse clears the flag and forwards either the body or
 * the error text. A blank URL is reported straight to the listener as a failure, and nothing is
 * sent.
 */
package com.evdenor.manager;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * This class is responsible for fetching In-App messages.
 */

class PIOInAppMessageRequestManager extends PIORequestManager{

    private String mResponseData;
    /**
     * Set just before send and cleared in onResponse when a non-null response arrives. While it is
     * true, further fetch calls are dropped with only a log line.
     */
    private boolean mRequestInProgress;
    private PIORequestCompletionListener mCompletionListener;

    @Override
    public void onConnectivityChanged(boolean isConnected) {

    }

    @Override
    public String getRequestUrl() {

        String url =  PIOConfigurationManager.INSTANCE.composeIAMFetchUrl(mContext, EvdeNorHttpRequestType.TYPE_INAPP_MSG);
        PIOLogger.v("PIOIAMReqM gRU "+url);
        PIOLogger.v("[PIOInApp] Fetch In-App messages, URL: "+ url);
        return url;
    }

    @Override
    public void onResponse(PIOInternalResponse response) {

        if (response != null) {
            mRequestInProgress =false;
            // Both 200 and 202 count as success. Any other code is passed on to the listener as a
            // failure.
            if (response.getResponseCode() == 200 || response.getResponseCode() == 202) {
                PIOLogger.d("PIOIAMReqM oS IAM Received Successfully");
                mResponseData = response.getResponse();
                notifyCompletionListener(true, mResponseData, null, response.getContentType());
            } else {
                PIOLogger.v("PIOIAMReqM oF " + response.getResponse());
                notifyCompletionListener(false, null, response.getResponse(), response.getContentType());
            }
        }

    }

    /**
     * Builds a new response holding responseData and the content type. Nothing happens when no
     * listener is registered.
     */
    private void notifyCompletionListener(boolean isSuccess, String responseData, String failureData,String contentType) {

        if(mCompletionListener!=null) {

            PIOInternalResponse internalResponse = new PIOInternalResponse();
            internalResponse.setResponse(responseData);
            internalResponse.setContentType(contentType);

            if (isSuccess) {
                mCompletionListener.onSuccess(internalResponse);
            } else {
                mCompletionListener.onFailure(internalResponse);
            }
        }
    }

    public void fetchInAppMessages(){
        if(mRequestInProgress){
            PIOLogger.v("PIOIAMMReqM fIAMM Request already in progress... ignoring the new request");
            PIOLogger.d("[PIOInApp] Not fetching In-App messages. Error: Previous request is in progress.");
        }
        else {
            String requestUrl = getRequestUrl();

            if (!TextUtils.isEmpty(requestUrl)) {

                // The flag is set before send, so a fetch call that arrives before the response is
                // ignored.
                mRequestInProgress = true;
                HashMap<String, String> headers = new HashMap<>();
                headers.put("httpRequestUrl", requestUrl);
                headers.put("httpRequestHeaderAccept", "application/json");
                headers.put("httpRequestType", "GET");

                send(headers);
            } else {
                // With an empty URL nothing is sent and the in-progress flag stays false, so a
                // later call can try again.
                notifyCompletionListener(false, null, "IAM Fetch not supported", null);
                PIOLogger.d("[PIOInApp] Unable to create URL for InApp message");
            }
        }


    }

    /**
     * Replaces any earlier listener, so only the latest one is notified.
     */
    public void registerCompletionListener(PIORequestCompletionListener completionListener) {
        mCompletionListener = completionListener;
    }

}
