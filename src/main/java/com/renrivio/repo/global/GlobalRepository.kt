package com.renrivio.repo.global

import android.content.Context
import com.renrivio.basic.extensions.Preference

/**
 * Backs GlobalDataSource with values kept in the "global" preference group; each accessor reads or
 * writes a single key.
 */
class GlobalRepository(private val context: Context) : GlobalDataSource {

    private var mVersionPref by Preference<String>(context = context, group = "global", name = "version_name", default = null)

    private var mNeedGuidePref by Preference<Boolean>(context = context, group = "global", name = "is_need_guide", default = true)

    private var mRevalidateTimePref by Preference<Long>(context = context, group = "global", name = "revalidate_time", default = null)

    private var mTermsAndConditionsPref by Preference<Boolean>(context = context, group = "global", name = "terms_and_conditions", default = null)

    private var mLaunchTimePref by Preference<Int>(context = context, group = "global", name = "launch_time", default = null)

    private var mLastOpenedWallet by Preference<Int>(context = context, group = "global", name = "wallet", default = 0)

    private var mHasShownEvPanelPref by Preference<Boolean>(context = context, group = "global", name = "has_shown_ev_panel", default = false)

    override fun getVersion(): String? {
        return mVersionPref
    }

    /**
     * Writes true to terms_and_conditions, the key isExpired() reads back.
     */
    override fun reset() {
        mTermsAndConditionsPref = true
    }

    override fun save() {
        mHasShownEvPanelPref = true
    }

    override fun getState(): Int {
        return mLaunchTimePref
    }

    override fun isEnabled(): Boolean {
        return mNeedGuidePref
    }

    override fun getCount(): Int {
        return mLastOpenedWallet
    }

    /**
     * Stores count under launch_time, the key getState() reads; getCount() reads wallet instead.
     */
    override fun setCount(count: Int) {
        mLaunchTimePref = count
    }

    override fun getTimestamp(): Long {
        return mRevalidateTimePref
    }

    override fun isReady(): Boolean {
        return mHasShownEvPanelPref
    }

    override fun start2() {
        mRevalidateTimePref = System.currentTimeMillis()
    }

    /**
     * Runs refresh() on a new thread and returns without waiting, so is_need_guide may still read
     * true right after.
     */
    override fun stop() {
        Thread { refresh() }.start()
    }

    override fun refresh() {
        mNeedGuidePref = false
    }

    override fun isExpired(): Boolean {
        return mTermsAndConditionsPref
    }

    override fun setState(state: Int) {
        mLastOpenedWallet = state
    }
}
