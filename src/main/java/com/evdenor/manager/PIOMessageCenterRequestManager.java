/*
 * Fetches message-center messages and their rich content, and posts engagement events. Every
 * request goes through the inherited send as a header map. A message fetch runs on a background
 * thread, where it stores the center name under the manager's lock, and getRequestUrl then appends
 * that name, URL-encoded, to the configured base URL. onResponse treats 200 and 202 as success and
 * passes the body, content type and extra value to the single registered listener, which also
 * receives the rich-content results. Engagement tracking sends a POST and never notifies the
 * listener.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This class is responsible for fetching message center messages.
 */

final class PIOMessageCenterRequestManager extends PIORequestManager{

    private String mResponseData;
    private PIORequestCompletionListener mCompletionListener;
    private String mMessageCenterName;
    /**
     * Used only by fetchMessagesForMessageCenter.
     */
    private ExecutorService mSendExecutorService;

    @Override
    public void init(Context context) {
        super.init(context);
        // A cached pool starts or reuses a thread per task, and message center fetches take turns
        // on the manager's lock. fetchMessagesForMessageCenter needs init to have run
        // first, or the executor is null.
        mSendExecutorService = Executors.newCachedThreadPool();
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {

    }

    @Override
    public String getRequestUrl() {
        String url = PIOConfigurationManager.INSTANCE.composeMessageCenterUrl(mContext, EvdeNorHttpRequestType.TYPE_MESSAGE_CENTER);
        try {
            // An empty name adds nothing. Form encoding turns a space into "+", so the name "My
            // Inbox" appends "My+Inbox". If encoding throws, the base URL is returned as it is.
            url += TextUtils.isEmpty(mMessageCenterName)?"":URLEncoder.encode(mMessageCenterName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            PIOLogger.d("PIOMCReqM gRU error: "+e.getMessage());
        }
        return url;
    }

    @Override
    public void onResponse(PIOInternalResponse response) {
        if(response!=null) {
            boolean isSuccess = false;
            String responseData = null;
            String failureData = null;

            if (response.getResponseCode() == 200 || response.getResponseCode() == 202) {
                isSuccess = true;
                PIOLogger.d("PIOMCReqM oS MC Received Successfully");
                responseData = response.getResponse();
                mResponseData = responseData;
            } else {
                PIOLogger.v("PIOMCReqM oF " + response.getResponse());
                failureData = response.getResponse();
            }

            // Exactly one of responseData and failureData is non-null here. The response's extra
            // value is passed on unchanged as the listener's extra.
            notifyCompletionListener(isSuccess, responseData, failureData, response.getContentType(), response.getExtra());
        }
    }

    /**
     * Builds a new response from the body, the content type and the extra id. Nothing happens when
     * no listener is registered.
     */
    private void notifyCompletionListener(boolean isSuccess, String responseData, String failureData,String contentType, String msgId) {
        if(mCompletionListener!=null) {
            PIOInternalResponse internalResponse = new PIOInternalResponse();
            internalResponse.setResponse(responseData);
            internalResponse.setContentType(contentType);
            internalResponse.setExtra(msgId);

            if (isSuccess) {
                mCompletionListener.onSuccess(internalResponse);
            } else {
                mCompletionListener.onFailure(internalResponse);
            }
        }
    }

    /**
     * Fetch messages for given message center
     * @param messageCenterName message center name
     */
    public void fetchMessagesForMessageCenter(String messageCenterName){
        // Copied into a final local so the anonymous Runnable can read it.
        final String name = messageCenterName;
        mSendExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // Holding the lock makes setting the name and sending the request one step. A
                // second fetch that runs at the same moment cannot swap in its own name between
                // the two.
                synchronized (PIOMessageCenterRequestManager.this) {
                    mMessageCenterName = name;
                    sendRequestTask();
                }
            }
        });
    }

    private void sendRequestTask() {
        String requestUrl = getRequestUrl();
        PIOLogger.v("PIOMCRM fMFCM Request Url: "+requestUrl);

        if (!TextUtils.isEmpty(requestUrl)){
            PIOLogger.d(" [PIOMessageCenter] Fetch messages for MessageCenter: "
                    +mMessageCenterName+", Requested URL: "+requestUrl);
            // Add Headers
            HashMap<String, String> headers = new HashMap<>();
            headers.put("httpRequestUrl", requestUrl);
            headers.put("httpRequestHeaderAccept", "application/json");
            headers.put("httpRequestType", "GET");
            // The configured API key is added to the request as its extra data.
            headers.put("httpRequestExtraData", PIOConfigurationManager.INSTANCE.getApiKey());

            send(headers);
        } else {
            // A blank URL reaches the listener as a failure, with a null content type and a null
            // extra.
            notifyCompletionListener(false, null, "Message Center not supported", null, null);
            PIOLogger.d("[PIOMessageCenter] Unable to create URL for MessageCenter: "+mMessageCenterName);
        }
    }

    /**
     * Unlike the message fetch, this calls send directly from the calling thread rather than
     * through the executor. It sends no Accept header and carries msgId as the extra data. An
     * empty URL is reported to the listener as a failure.
     */
    public void fetchRichContentForMessage(String msgId, String fromIdUrl){
        if (!TextUtils.isEmpty(fromIdUrl)){

            PIOLogger.d("[PIOMessageCenter] Fetch rich content for  message, formlink URL: "+ fromIdUrl);
            HashMap<String, String> headers = new HashMap<>();

            headers.put("httpRequestUrl", fromIdUrl);
            headers.put("httpRequestType", "GET");
            headers.put("httpRequestExtraData", msgId);

            send(headers);

        } else {
            PIOLogger.d("[PIOMessageCenter] Formlink URL not available to fetch the content");
            notifyCompletionListener(false, null, "Form link is invalid", null, null);
        }
    }

    public void registerCompletionListener(PIORequestCompletionListener completionListener) {
        mCompletionListener = completionListener;
    }

    public void trackMCEngagement(PIOMCEngagementType mcEngagementType, Map<String, String> queryParams){
        String engagementUrl = "";
        // Only MSG_DISPLAY and MSG_OPEN map to a URL. Any other type leaves the URL empty, so the
        // event is only logged and never sent.
        switch (mcEngagementType){
            case MSG_DISPLAY:
                engagementUrl = PIOConfigurationManager.INSTANCE.getURLForRequestType(EvdeNorHttpRequestType.TYPE_MC_DISPLAY_EVENT);
                break;
            case MSG_OPEN:
                engagementUrl = PIOConfigurationManager.INSTANCE.getURLForRequestType(EvdeNorHttpRequestType.TYPE_MC_OPEN_EVENT);
                break;
        }

        if(!TextUtils.isEmpty(engagementUrl)) {

            PIOLogger.d("[PIOMessageCenter] MessageCenter engagement tracking URL: "+engagementUrl);
            // The caller's map is changed in place: the URL and the POST method are added to the
            // query parameters, and that same map is handed to send.
            queryParams.put("httpRequestUrl", engagementUrl);
            queryParams.put("httpRequestType", "POST");

            send(queryParams);
        } else {
            PIOLogger.d("[PIOMessageCenter] MessageCenter engagement not tracked, requested URL or payload is nil. URL: %s Payload: %s",
                    engagementUrl,

                    PIOCommonUtils.mapToUrlQueryString(queryParams, true));
        }
    }

}
