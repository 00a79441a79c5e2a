/*
 * Gson model of a configurable page button with a title and a url string. Both are null when their
 * keys are absent.
 */
package com.renrivio.repo.appconfig.remote;

import com.google.gson.annotations.SerializedName;

public final class InnerConfigPage {

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }
}
