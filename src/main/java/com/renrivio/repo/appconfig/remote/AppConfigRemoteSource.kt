/*
 * Turns responses from AppConfigApi into the app-config model objects behind AppConfigDataSource.
 * Each method calls one endpoint and maps its response into a model type, sometimes adjusting the
 * stream type or filtering on the way. The API client is the only state, so calls are independent
 * and can be made in any order.
 */
package com.renrivio.repo.appconfig.remote

import com.renrivio.repo.appconfig.AppConfigDataSource
import com.renrivio.repo.appconfig.model.AccountDeletion
import com.renrivio.repo.appconfig.model.AppConfigPageButtons
import com.renrivio.repo.appconfig.model.AppVersion
import com.renrivio.repo.appconfig.model.BenefitButtonList
import com.renrivio.repo.appconfig.model.BenefitsButton
import com.renrivio.repo.appconfig.model.ButtonStyle
import com.renrivio.repo.appconfig.model.DialogButton
import com.renrivio.repo.appconfig.model.GetInvolvedUrl
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class AppConfigRemoteSource(private val mApiClient: AppConfigApi) : AppConfigDataSource {

    override fun fetchArtworkUrl(): Single<String> {
        return mApiClient.getArtworkUrl()
                .map { it.artworkUrl }
    }

    override fun fetchAccountDeletion(requireAuth: Boolean): Single<AccountDeletion> {
        return mApiClient.showAccountDeletion()
                .map { AccountDeletion(it.showAccountDeletion) }
    }

    /**
     * Both buttons come from a single response. The Single is converted to an Observable that
     * emits that one mapped value and then completes.
     */
    override fun getLockPageButton(): Observable<AppConfigPageButtons> {
        return mApiClient.getLockPageButton()
                .map {
                    AppConfigPageButtons(
                            joinTitle = it.lockPageButton.title,
                            joinUrl = it.lockPageButton.url,
                            joinEvTitle = it.evJoinButton.title,
                            joinEvUrl = it.evJoinButton.url,
                    )
                }
                .toObservable()
    }

    override fun fetchLatestAppVersion(
        currentVersion: String,
        osVersion: String,
    ): Maybe<AppVersion> {
        // The platform is always sent as "android". A response with a null version is treated as
        // "no update to offer" and completes the Maybe without a value, so subscribers see
        // completion rather than an error.
        return mApiClient.getLatestAppVersion(
            "android",
            currentVersion,
            osVersion,
        ).flatMapMaybe { response ->
            if (response.version == null) {
                Maybe.empty()
            } else {
                val buttons = response.buttons.map {
                    // Only the exact string "positive" maps to POSITIVE. Any other value,
                    // including "Positive" with different casing, falls through to NEGATIVE.
                    val style = if (it.style == "positive") {
                        ButtonStyle.POSITIVE
                    } else {
                        ButtonStyle.NEGATIVE
                    }
                    // Buttons keep the order in which the response lists them.
                    DialogButton(it.title, style)
                }
                // version was checked for null above, so the !! cannot throw here. The date of
                // this check is left null; the repository sets it when saving.
                Maybe.just(
                    AppVersion(
                        title = response.title,
                        body = response.body,
                        buttons = buttons,
                        version = response.version!!,
                        lastChecked = null,
                        isForceUpgrade = response.forceUpgrade,
                    ),
                )
            }
        }
    }

    override fun showCovidRiskButton(): Single<Boolean> {
        return mApiClient.showCovidRiskButton()
                .map { it.covidRiskButton }
    }

    override fun fetchGetInvolvedUrl(contactId: String): Single<GetInvolvedUrl> {
        // Both URLs come from the same involvedButton object in the response.
        return mApiClient.getInvolved(contactId)
                .map { GetInvolvedUrl(it.involvedButton.volunteerUrl, it.involvedButton.opportunitiesUrl) }
    }

    override fun fetchBenefitButtons(): Single<BenefitButtonList> {
        return mApiClient.getBenefitsButtons()
                .map { benefitButtonsDto ->
                    val buttonList =
                            benefitButtonsDto.results.map { BenefitsButton(it.id, it.title, it.url) }
                    // The mapped buttons are copied into an ArrayList in response order.
                    BenefitButtonList(ArrayList(buttonList))
                }
    }

    // Nothing is cached by the remote source.
    override fun clear() {}
}
