/*
 * Contract for remote app settings: account-deletion visibility, artwork URL, benefit buttons, the
 * get-involved link for a customer, the latest app version, lock-page buttons, the COVID risk
 * button flag, and clear. fetchLatestAppVersion returns a Maybe, so it can complete without a
 * version. The others emit through Single or Observable.
 */
package com.renrivio.repo.appconfig;

import com.renrivio.repo.appconfig.model.AccountDeletion;
import com.renrivio.repo.appconfig.model.AppConfigPageButtons;
import com.renrivio.repo.appconfig.model.AppVersion;
import com.renrivio.repo.appconfig.model.BenefitButtonList;
import com.renrivio.repo.appconfig.model.GetInvolvedUrl;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public interface AppConfigDataSource {
    void clear();

    Single<AccountDeletion> fetchAccountDeletion(boolean forceRefresh);

    Single<String> fetchArtworkUrl();

    Single<BenefitButtonList> fetchBenefitButtons();

    Single<GetInvolvedUrl> fetchGetInvolvedUrl(String customer);

    Maybe<AppVersion> fetchLatestAppVersion(String currentVersion, String osVersion);

    Observable<AppConfigPageButtons> getLockPageButton();

    Single<Boolean> showCovidRiskButton();
}
