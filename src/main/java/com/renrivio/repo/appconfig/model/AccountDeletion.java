/*
 * Immutable value recording whether account deletion should be shown, with equals, hashCode and
 * toString based on that value. Two instances are equal exactly when their flags match.
 */
package com.renrivio.repo.appconfig.model;

import com.google.gson.annotations.SerializedName;

public final class AccountDeletion {

    @SerializedName("showAccountDeletion")
    private final boolean showAccountDeletion;

    public final boolean getShowAccountDeletion() {
        return this.showAccountDeletion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountDeletion)) {
            return false;
        }
        return this.showAccountDeletion == ((AccountDeletion) obj).showAccountDeletion;
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0. The check that follows leaves the value unchanged, so
        // equal flags always produce the same hash.
        int i = this.showAccountDeletion ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        return i;
    }

    @Override
    public final String toString() {
        return "AccountDeletion(showAccountDeletion=" + this.showAccountDeletion + ')';
    }

    public AccountDeletion(boolean showAccountDeletion) {
        this.showAccountDeletion = showAccountDeletion;
    }
}
