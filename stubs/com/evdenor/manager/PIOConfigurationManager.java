// Stand-in for com.evdenor.manager.PIOConfigurationManager of the EvdeNor push SDK (the tree holds
// only part of the SDK): the SDK's server addresses. Only the message centre has a server here,
// the backend stand-in at https://localhost:18443/evdenor/ (the system property
// "evdenor.baseUrl" points elsewhere); badge, in-app and engagement requests have none, and
// their URLs are empty, which the request managers treat as "not supported".
package com.evdenor.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

enum PIOConfigurationManager {
    INSTANCE;

    private static final String DEFAULT_BASE_URL = "https://localhost:18443/evdenor/";
    /** Manifest meta-data holding the app's key for the push service. */
    private static final String API_KEY_META_DATA = "com.evdenor.manager.API_KEY";

    private String mApiKey;

    void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            mApiKey = metaData != null ? metaData.getString(API_KEY_META_DATA) : null;
        } catch (PackageManager.NameNotFoundException e) {
            mApiKey = null;
        }
    }

    String getApiKey() {
        return mApiKey;
    }

    private static String baseUrl() {
        String base = System.getProperty("evdenor.baseUrl", DEFAULT_BASE_URL);
        return base.endsWith("/") ? base : base + "/";
    }

    /** The server address for requests of type, or "" when there is none. */
    String getURLForRequestType(EvdeNorHttpRequestType type) {
        if (type == EvdeNorHttpRequestType.TYPE_MESSAGE_CENTER) {
            return baseUrl() + "messages";
        }
        return "";
    }

    /** The messages of the registered user; the message-centre name is appended to it. */
    String composeMessageCenterUrl(Context context, EvdeNorHttpRequestType type) {
        String url = getURLForRequestType(type);
        if (url.isEmpty()) {
            return url;
        }
        String userId = EvdeNorManager.getInstance(context).getRegisteredUserId();
        return url + "?user=" + encode(userId != null ? userId : "") + "&messageCenter=";
    }

    String composeIAMFetchUrl(Context context, EvdeNorHttpRequestType type) {
        return getURLForRequestType(type);
    }

    String composeMsgCenterBadgingUrl(Context context, EvdeNorHttpRequestType type) {
        return getURLForRequestType(type);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
