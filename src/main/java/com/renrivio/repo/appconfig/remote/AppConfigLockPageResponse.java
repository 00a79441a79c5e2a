/*
 * Gson model of the lock-page reply, with two InnerConfigPage entries, evJoinButton and
 * lockPageButton. Either one is null if its key is missing.
 */
package com.renrivio.repo.appconfig.remote;

import com.google.gson.annotations.SerializedName;

public final class AppConfigLockPageResponse {

    @SerializedName("evJoinButton")
    private InnerConfigPage evJoinButton;

    @SerializedName("lockPageButton")
    private InnerConfigPage lockPageButton;

    public final InnerConfigPage getEvJoinButton() {
        return this.evJoinButton;
    }

    public final InnerConfigPage getLockPageButton() {
        return this.lockPageButton;
    }
}
