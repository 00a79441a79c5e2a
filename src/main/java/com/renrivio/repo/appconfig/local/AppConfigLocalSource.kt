/*
 * Keeps app-config data on the device: the account-deletion record as JSON in a Preference, and
 * lock-page buttons and app-version records in a disk cache under hashed string keys. Each save
 * method writes what the caller passes in, and the matching fetch method reads it back as an Rx
 * stream, so a value must be saved before it can be read. Lock-page buttons are the exception,
 * since they fall back to built-in string resources. Requests with no local form throw
 * UnsupportedOperationException as soon as they are called, before any stream exists.
 */
package com.renrivio.repo.appconfig.local

import android.content.Context
import com.renrivio.R
import com.renrivio.basic.extensions.Preference
import com.renrivio.basic.util.JsonUtils
import com.renrivio.repo.appconfig.AppConfigDataStore
import com.renrivio.repo.appconfig.model.AccountDeletion
import com.renrivio.repo.appconfig.model.AppConfigPageButtons
import com.renrivio.repo.appconfig.model.AppVersion
import com.renrivio.repo.appconfig.model.BenefitButtonList
import com.renrivio.repo.appconfig.model.GetInvolvedUrl
import com.renrivio.repo.util.DiskCacheUtils
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class AppConfigLocalSource(
        private val context: Context,
        private val diskCacheUtils: DiskCacheUtils
) : AppConfigDataStore {

    /**
     * Backs mAccountDeletionPref, which holds a JSON string, with null passed as the default for
     * when nothing has been saved.
     */
    private val preference = Preference<String>(context, "app-config", "member", null, String::class)

    private var mAccountDeletionPref by preference

    override fun fetchArtworkUrl(): Single<String> {
        // The exception reaches the caller directly at call time, not through the Single's
        // onError.
        throw UnsupportedOperationException("local does not support getMemberCardArtwork")
    }

    override fun fetchAccountDeletion(forceRefresh: Boolean): Single<AccountDeletion> {
        // fromCallable defers the read until subscription, so a save made before subscribing is
        // seen. With no stored JSON, the !! makes the Single fail with a NullPointerException
        // instead of emitting.
        return Single.fromCallable {
            mAccountDeletionPref?.let {
                JsonUtils.fromJson<AccountDeletion>(it)
            }!!
        }
    }

    override fun saveAccountDeletion(accountDeletion: AccountDeletion) {
        val json = JsonUtils.toJson(accountDeletion)
        mAccountDeletionPref = json
    }

    override fun showCovidRiskButton(): Single<Boolean> {
        throw UnsupportedOperationException("local does not support show covid button")
    }

    override fun getLockPageButton(): Observable<AppConfigPageButtons> {
        val fallBack = AppConfigPageButtons(
                context.getString(R.string.become_member),
                context.getString(R.string.join_url),
                context.getString(R.string.become_ev_member),
                context.getString(R.string.join_ev_url)
        )
        // A cache miss yields the fallback through switchIfEmpty, and a read or parse error yields
        // it through onErrorReturn, so this stream does not end in an error.
        return diskCacheUtils.getRxFromJson<AppConfigPageButtons>(lockPageButtonKey)
                .switchIfEmpty(Observable.just(fallBack))
                .onErrorReturn { fallBack }
    }

    override fun fetchGetInvolvedUrl(contactId: String): Single<GetInvolvedUrl> {
        throw UnsupportedOperationException("local does not support getInvolvedUrl")
    }

    override fun fetchBenefitButtons(): Single<BenefitButtonList> {
        throw UnsupportedOperationException("local does not support getBenefitsButtonUrl")
    }

    override fun saveLockPageButton(lockPageButton: AppConfigPageButtons) {
        diskCacheUtils.put(lockPageButton, lockPageButtonKey)
    }

    override fun clear() {
        // Removes only the lock-page entry; saved app versions and the account-deletion preference
        // stay.
        diskCacheUtils.remove(lockPageButtonKey)
    }

    override fun saveAppVersion(version: AppVersion, currentVersion: String, osVersion: String) {
        val key = buildAppVersionKey(currentVersion, osVersion)
        diskCacheUtils.put(version, key)
    }

    override fun fetchLatestAppVersion(currentVersion: String, osVersion: String): Maybe<AppVersion> {
        val key = buildAppVersionKey(currentVersion, osVersion)
        // first takes the first cached item, or AppVersion.EMPTY when there is none, but a cache
        // error still reaches the Maybe as an error.
        return diskCacheUtils.getRxFromJson<AppVersion>(key)
                .first(AppVersion.EMPTY)
                .toMaybe()
    }

    companion object {
        private val lockPageButtonKey = (-976272911).toString()

        @Suppress("MagicNumber")
        private fun buildAppVersionKey(currentVersion: String, osVersion: String): String {
            return "app-version-$currentVersion-$osVersion".hashCode().toString()
        }
    }
}
