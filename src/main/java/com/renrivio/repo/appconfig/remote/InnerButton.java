/*
 * Gson model of one button in an app-version reply, with a title and a style, the style kept as a
 * raw string.
 */
package com.renrivio.repo.appconfig.remote;

import com.google.gson.annotations.SerializedName;

public final class InnerButton {

    @SerializedName("style")
    private String style;

    @SerializedName("title")
    private String title;

    public final String getStyle() {
        return this.style;
    }

    public final String getTitle() {
        return this.title;
    }
}
