/*
 * Adds save methods so account-deletion, app-version and lock-page results can be stored.
 * saveAppVersion also receives the current and OS version strings, the same pair that
 * fetchLatestAppVersion takes.
 */
package com.renrivio.repo.appconfig;

import com.renrivio.repo.appconfig.model.AccountDeletion;
import com.renrivio.repo.appconfig.model.AppConfigPageButtons;
import com.renrivio.repo.appconfig.model.AppVersion;

public interface AppConfigDataStore extends AppConfigDataSource {
    void saveAccountDeletion(AccountDeletion accountDeletion);

    void saveAppVersion(AppVersion appVersion, String currentVersion, String osVersion);

    void saveLockPageButton(AppConfigPageButtons appConfigPageButtons);
}
