/*
 * Gson model of one cookie: domain, expiry kept as the raw string, name, path, value and the
 * httpOnly flag, which stays false when the key is absent.
 */
package com.renrivio.repo.member.remote;

import com.google.gson.annotations.SerializedName;

public final class InnerCookieData {

    @SerializedName("domain")
    public String domain;
    @SerializedName("expires")
    public String expires;
    @SerializedName("httpOnly")
    private boolean httpOnly;
    @SerializedName("name")
    public String name;
    @SerializedName("path")
    public String path;
    @SerializedName("value")
    public String value;

    public boolean isHttpOnly() {
        return httpOnly;
    }
}
