/*
 * OkHttp interceptor that rewrites each outgoing request from two mutable settings. baseUrl moves
 * the request to another scheme, host and port, and headers sets header values; either step is
 * skipped while its field is null.
 */
package com.renrivio.basic.net;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class NetEnvSelectionInterceptor implements Interceptor {
    public volatile HttpUrl baseUrl;
    public volatile Headers headers;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;

        Request request = realChain.request();
        // Each volatile field is read once into a local, so a concurrent change cannot be
        // half-applied to one request.
        HttpUrl baseUrl = this.baseUrl;
        if (baseUrl != null) {
            // Point the request at the selected environment's scheme, host and port
            HttpUrl.Builder newUrlBuilder = request.url().newBuilder();
            newUrlBuilder.scheme(baseUrl.scheme());
            newUrlBuilder.host(baseUrl.host());
            newUrlBuilder.port(baseUrl.port());
            // The path and query come from the original request, and any path in baseUrl is
            // ignored.
            HttpUrl newUrl = newUrlBuilder.build();

            Request.Builder newRequestBuilder = new Request.Builder(request);
            newRequestBuilder.url(newUrl);
            request = newRequestBuilder.build();
        }

        Headers headers = this.headers;
        if (headers != null) {
            // Apply every configured header to the request
            Request.Builder newRequestBuilder = new Request.Builder(request);
            int size = headers.size();
            for (int i = 0; i < size; i++) {
                // header replaces any existing values of that name, so if a name is repeated in
                // headers, the last value wins.
                newRequestBuilder.header(headers.name(i), headers.value(i));
            }
            request = newRequestBuilder.build();
        }

        return realChain.proceed(request);
    }
}
