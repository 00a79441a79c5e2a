/*
 * Gson model of the app-version reply: the target version, title and body text, a list of
 * InnerButton entries, and a force_upgrade flag. String and list fields stay null, and the flag
 * false, when their keys are absent, so these getters can return null.
 */
package com.renrivio.repo.appconfig.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AppVersionResponse {

    @SerializedName("body")
    private String body;

    @SerializedName("buttons")
    private List<InnerButton> buttons;

    @SerializedName("force_upgrade")
    private boolean forceUpgrade;

    @SerializedName("title")
    private String title;

    @SerializedName("version")
    private String version;

    public final String getBody() {
        return this.body;
    }

    public final List<InnerButton> getButtons() {
        return this.buttons;
    }

    public final boolean getForceUpgrade() {
        return this.forceUpgrade;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVersion() {
        return this.version;
    }
}
