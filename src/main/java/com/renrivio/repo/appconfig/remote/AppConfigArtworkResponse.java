/*
 * Gson model holding the artwork URL string, which is null when its key is absent.
 */
package com.renrivio.repo.appconfig.remote;

import com.google.gson.annotations.SerializedName;

public final class AppConfigArtworkResponse {

    @SerializedName("artworkUrl")
    private String artworkUrl;

    public final String getArtworkUrl() {
        return this.artworkUrl;
    }
}
