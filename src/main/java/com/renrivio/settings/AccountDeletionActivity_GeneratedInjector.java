/*
 * Hilt_AccountDeletionActivity casts the activity component to this type to inject an
 * AccountDeletionActivity.
 */
package com.renrivio.settings;

public interface AccountDeletionActivity_GeneratedInjector {
    void injectAccountDeletionActivity(AccountDeletionActivity accountDeletionactivity);
}
