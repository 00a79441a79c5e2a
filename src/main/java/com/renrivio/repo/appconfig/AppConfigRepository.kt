/*
 * Combines a remote and a local config source. The artwork URL and COVID-button flag are fetched
 * once and replayed from memory. Account deletion, lock-page buttons and app versions are stored
 * locally after remote fetches. Other values come straight from the remote.
 */
package com.renrivio.repo.appconfig

import com.renrivio.repo.appconfig.local.AppConfigLocalSource
import com.renrivio.repo.appconfig.remote.AppConfigRemoteSource

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.Calendar
import java.util.Date

class AppConfigRepository constructor(private val remoteSource: AppConfigRemoteSource,
                                      private val localSource: AppConfigLocalSource)
    : AppConfigDataSource {

    /**
     * cache() makes the remote call on the first subscribe and replays its result, errors
     * included, to every later subscriber.
     */
    private var cachedString: Single<String>? = null
    private var cachedFlag  : Single<Boolean>? = null

    override fun fetchArtworkUrl(): Single<String> {
        if (cachedString == null)
            cachedString = remoteSource.fetchArtworkUrl().cache()

        return cachedString!!
    }

    override fun fetchAccountDeletion(forceRefresh: Boolean): Single<com.renrivio.repo.appconfig.model.AccountDeletion> {
        // Each remote success is saved locally, whether ground runs directly or as the fallback
        // for stored.
        val ground = remoteSource.fetchAccountDeletion(forceRefresh).doOnSuccess {
            localSource.saveAccountDeletion(it)
        }
        val stored = localSource.fetchAccountDeletion(forceRefresh).onErrorResumeWith(ground)

        // Without a forced refresh the stored value is used, falling back to the remote one on error
        return if (!forceRefresh) stored else ground
    }

    override fun getLockPageButton(): Observable<com.renrivio.repo.appconfig.model.AppConfigPageButtons> {
        // concat emits the local value first, then the remote one; if the remote fails, the local
        // value is emitted again instead of the error.
        return Observable.concat(localSource.getLockPageButton(),
                remoteSource.getLockPageButton().doOnNext { localSource.saveLockPageButton(it) }
                        .onErrorResumeWith(localSource.getLockPageButton()))
    }

    override fun showCovidRiskButton(): Single<Boolean> {
        if (cachedFlag == null)
            cachedFlag = remoteSource.showCovidRiskButton().cache()

        return cachedFlag!!
    }

    override fun fetchGetInvolvedUrl(contactId: String): Single<com.renrivio.repo.appconfig.model.GetInvolvedUrl> {
        return remoteSource.fetchGetInvolvedUrl(contactId)
    }

    override fun fetchBenefitButtons(): Single<com.renrivio.repo.appconfig.model.BenefitButtonList> {
        return remoteSource.fetchBenefitButtons()
    }

    override fun fetchLatestAppVersion(currentVersion: String, osVersion: String): Maybe<com.renrivio.repo.appconfig.model.AppVersion> {
        // An empty local Maybe completes empty without asking the remote.
        return localSource.fetchLatestAppVersion(currentVersion, osVersion).flatMap { localVersion ->
            when {
                // Ask the remote source when an upgrade is forced or the last check is missing or over a week old
                localVersion.isForceUpgrade || localVersion.lastChecked?.before(Calendar.getInstance().apply { add(Calendar.DATE, -7) }.time) ?: true ->
                    remoteSource.fetchLatestAppVersion(currentVersion, osVersion)
                            .doOnSuccess {
                                localSource.saveAppVersion(com.renrivio.repo.appconfig.model.AppVersion(
                                        it.title, it.body, it.buttons, it.version, it.isForceUpgrade, Date()), currentVersion, osVersion)
                            }
                            .flatMap {
                                // After a remote check, emit only a forced upgrade or a version
                                // different from the stored one; e.g. stored 2.1 and remote 2.1
                                // without force gives empty.
                                if (it.isForceUpgrade || localVersion.version != it.version)
                                    Maybe.just(it)
                                else
                                    Maybe.empty()
                            }

                else -> Maybe.empty()
            }
        }
    }

    /**
     * Only the flag cache is reset, so the next showCovidRiskButton call asks the remote again;
     * cachedString keeps replaying its first result.
     */
    override fun clear() {
        cachedFlag = null
    }
}
