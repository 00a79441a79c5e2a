/*
 * Gson model pairing a base URL with the cookie array under the data key.
 */
package com.renrivio.repo.member.remote;

import com.google.gson.annotations.SerializedName;

public final class CmsCookiesResponse {

    @SerializedName("baseUrl")
    public String baseUrl;
    @SerializedName("data")
    public InnerCookieData[] cookies;
}
