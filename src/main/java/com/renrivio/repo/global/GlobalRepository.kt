/*
 * Keeps app-wide flags and counters under the preference name global, each held by a Preference
 * delegate with its own key, so reading or assigning a property goes through that delegate. The
 * GlobalDataSource methods are thin getters and setters over these properties: two of them write
 * fixed values, and saveRevalidateTime() stamps the current time. stop() runs refresh() on a new
 * thread, and refresh() turns off the guide flag that isEnabled() returns.
 */
package com.renrivio.repo.global

import android.content.Context
import com.renrivio.basic.extensions.Preference

class GlobalRepository(private val context: Context) : GlobalDataSource {

    /**
     * The default is null, which getVersion() passes through as String?.
     */
    private var mVersionPref by Preference<String>(context = context, name = "global", key = "version_name", defaultValue = null, type = String::class)

    /**
     * Defaults to true until refresh() writes false.
     */
    private var mNeedGuidePref by Preference<Boolean>(context = context, name = "global", key = "is_need_guide", defaultValue = true, type = Boolean::class)

    private var mRevalidateTimePref by Preference<Long>(context = context, name = "global", key = "revalidate_time", defaultValue = null, type = Long::class)

    private var mTermsAndConditionsPref by Preference<Boolean>(context = context, name = "global", key = "terms_and_conditions", defaultValue = null, type = Boolean::class)

    private var mLaunchTimePref by Preference<Int>(context = context, name = "global", key = "launch_time", defaultValue = null, type = Int::class)

    /**
     * Reads as 0 until setLastOpenedWallet() stores another value.
     */
    private var mLastOpenedWallet by Preference<Int>(context = context, name = "global", key = "wallet", defaultValue = 0, type = Int::class)

    /**
     * Only onEvPanelShown() sets this, and isEvPanelHidden() returns it, so true means the panel
     * was already shown.
     */
    private var mHasShownEvPanelPref by Preference<Boolean>(context = context, name = "global", key = "has_shown_ev_panel", defaultValue = false, type = Boolean::class)

    override fun getVersion(): String? {
        return mVersionPref
    }

    override fun setVersion(version: String) {
        mVersionPref = version
    }

    /**
     * Writes true to terms_and_conditions, the key hasAcceptedTerms() reads back.
     */
    override fun acceptTerms() {
        mTermsAndConditionsPref = true
    }

    override fun onEvPanelShown() {
        mHasShownEvPanelPref = true
    }

    override fun getLaunchCount(): Int {
        return mLaunchTimePref
    }

    override fun isEnabled(): Boolean {
        return mNeedGuidePref
    }

    override fun getLastOpenedWallet(): Int {
        return mLastOpenedWallet
    }

    /**
     * Stores count under launch_time, the key getLaunchCount() reads.
     */
    override fun setLaunchCount(count: Int) {
        mLaunchTimePref = count
    }

    override fun getRevalidateTime(): Long {
        return mRevalidateTimePref
    }

    override fun isEvPanelHidden(): Boolean {
        return mHasShownEvPanelPref
    }

    override fun saveRevalidateTime() {
        // Stores epoch milliseconds at the moment of the call.
        mRevalidateTimePref = System.currentTimeMillis()
    }

    override fun stop() {
        // The write runs on another thread, so stop() returns before the flag is false, and an
        // immediate isEnabled() may still see true.
        Thread { refresh() }.start()
    }

    override fun refresh() {
        mNeedGuidePref = false
    }

    override fun hasAcceptedTerms(): Boolean {
        return mTermsAndConditionsPref
    }

    override fun setLastOpenedWallet(state: Int) {
        mLastOpenedWallet = state
    }
}
