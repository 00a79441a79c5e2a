// Stand-in for com.evdenor.manager.PIORequestManager of the EvdeNor push SDK (the tree holds only
// part of the SDK): sends one HTTP request with OkHttp, off the calling thread, and hands the
// response to onResponse. The request is described by a map: "httpRequestUrl",
// "httpRequestType" (GET or POST), "httpRequestHeaderAccept", "httpRequestExtraData" (given back
// as the response's extra); the other entries form a POST's JSON body.
package com.evdenor.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class PIORequestManager {
    private static final String KEY_PREFIX = "httpRequest";
    private static OkHttpClient sClient;

    protected Context mContext;

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public abstract void onConnectivityChanged(boolean isConnected);

    public abstract void onResponse(PIOInternalResponse response);

    public abstract String getRequestUrl();

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    /** A request that cannot be sent or gets no answer comes back with response code 0 and the error text. */
    protected void send(Map<String, String> params) {
        final String extra = params.get("httpRequestExtraData");
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(params.get("httpRequestUrl"));
            String accept = params.get("httpRequestHeaderAccept");
            if (accept != null) {
                builder.header("Accept", accept);
            }
            if ("POST".equalsIgnoreCase(params.get("httpRequestType"))) {
                JSONObject body = new JSONObject();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (!entry.getKey().startsWith(KEY_PREFIX)) {
                        body.put(entry.getKey(), entry.getValue());
                    }
                }
                builder.post(RequestBody.create(body.toString(), MediaType.parse("application/json")));
            }
            request = builder.build();
        } catch (Exception e) {
            PIOLogger.d("PIORM s invalid request: " + e);
            onResponse(failure(e, extra));
            return;
        }
        PIOLogger.v("PIORM s " + request.method() + " " + request.url());
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                PIOLogger.d("PIORM s failed: " + e);
                PIORequestManager.this.onResponse(failure(e, extra));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                PIOInternalResponse internalResponse = new PIOInternalResponse();
                internalResponse.setResponseCode(response.code());
                internalResponse.setContentType(response.header("Content-Type"));
                internalResponse.setExtra(extra);
                try (ResponseBody body = response.body()) {
                    internalResponse.setResponse(body != null ? body.string() : null);
                }
                PIORequestManager.this.onResponse(internalResponse);
            }
        });
    }

    private static PIOInternalResponse failure(Exception e, String extra) {
        PIOInternalResponse response = new PIOInternalResponse();
        response.setResponseCode(0);
        response.setResponse(String.valueOf(e.getMessage()));
        response.setExtra(extra);
        return response;
    }
}
