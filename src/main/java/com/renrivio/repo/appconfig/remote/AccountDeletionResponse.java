/*
 * Gson model of the account-deletion reply. The flag reads false when its key is missing.
 */
package com.renrivio.repo.appconfig.remote;

import com.google.gson.annotations.SerializedName;

public final class AccountDeletionResponse {

    @SerializedName("showAccountDeletion")
    private boolean showAccountDeletion;

    public final boolean getShowAccountDeletion() {
        return this.showAccountDeletion;
    }
}
