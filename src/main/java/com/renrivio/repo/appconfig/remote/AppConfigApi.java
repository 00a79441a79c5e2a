/*
 * Retrofit endpoints for app configuration, each returning a Single that emits one parsed
 * response. Only getInvolved and getLatestAppVersion take query parameters: customer for the
 * first, and os, currentVersion and osVersion for the second. Every path sits under appconfig/
 * except appVersion.
 */
package com.renrivio.repo.appconfig.remote;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppConfigApi {
    @GET("appconfig/artworkUrl")
    Single<AppConfigArtworkResponse> getArtworkUrl();

    @GET("appconfig/benefits-buttons")
    Single<BenefitButtonListResponse> getBenefitsButtons();

    @GET("appconfig/getInvolved")
    Single<GetInvolvedResponse> getInvolved(@Query("customer") String customer);

    @GET("appVersion")
    Single<AppVersionResponse> getLatestAppVersion(@Query("os") String os, @Query("currentVersion") String currentVersion, @Query("osVersion") String osVersion);

    @GET("appconfig/lockPage")
    Single<AppConfigLockPageResponse> getLockPageButton();

    @GET("appconfig/account-deletion")
    Single<AccountDeletionResponse> showAccountDeletion();

    @GET("appconfig/covid19RiskButton")
    Single<AppConfigCovidResponse> showCovidRiskButton();
}
