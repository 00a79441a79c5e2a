/*
 * Hosts the login flow. It swaps three fragments in R.id.content: a mobile form, a
 * membership-number form and a progress screen. The presenter is attached once the layout exists
 * and is released on destroy, and it drives the switches through the View callbacks. Two fields
 * are shared between the show methods and back handling: loginMode remembers which form to restore
 * after progress, and currentTag tracks the visible fragment. On success the member's number goes
 * to analytics and crash monitoring, then the activity returns RESULT_OK and finishes.
 */
package com.renrivio.login

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.renrivio.R
import com.renrivio.basic.common.BaseActivity
import com.renrivio.basic.common.BaseFragment
import com.renrivio.basic.extensions.showFragment
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.CrashMonitoringUtils
import com.renrivio.login.contract.LoginContract
import com.renrivio.login.fragment.LoggingFragment
import com.renrivio.login.fragment.LoginByMemberFragment
import com.renrivio.login.fragment.LoginByMobileFragment
import com.renrivio.repo.member.model.Member
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity(), LoginContract.View {

    //region Private Variables
    /**************************************************************************************************************************************************/
    /**************************************************************************************************************************************************/
    /***************************************************************/ /* Private Variables */
    /**************************************************************************************************************************************************/
    /**************************************************************************************************************************************************/

    // 1 = login by mobile, 2 = login by membership number
    private var loginMode = 1L
    /**
     * Tag of the fragment shown last; onBackPressed looks it up, so it must stay one of the three
     * tags getFragmentByTag accepts or that lookup throws.
     */
    private var currentTag: String = "tag_mobile_login"

    //endregion
    //region Injections
    /**************************************************************************************************************************************************/
    /**************************************************************************************************************************************************/
    /***************************************************************/ /* Injections */
    /**************************************************************************************************************************************************/
    /**************************************************************************************************************************************************/

    @Inject lateinit var mPresenter: LoginContract.Presenter
    @Inject lateinit var mAnalyticsUtils: AnalyticsUtils
    @Inject lateinit var mCrashUtils: CrashMonitoringUtils

    //endregion
    //region Lifecycle functions
    /**************************************************************************************************************************************************/
    /**************************************************************************************************************************************************/
    /***************************************************************/ /* Lifecycle functions */
    /**************************************************************************************************************************************************/
    /**************************************************************************************************************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Attached only after setContentView, so any show call made by the presenter finds the
        // R.id.content container already inflated.
        mPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy so the presenter drops this view once the activity is going
        // away.
        mPresenter.release()
    }

    //endregion
    //region UI elements functions
    /**************************************************************************************************************************************************/
    /**************************************************************************************************************************************************/
    /***************************************************************/ /* UI elements functions */
    /**************************************************************************************************************************************************/
    /**************************************************************************************************************************************************/

    fun getFragmentByTag(tag: String): BaseFragment {
        // Reuses a fragment already registered under the tag, so showing it again does not add a
        // duplicate; if none is found, a new unattached instance is built for each call, and an
        // unknown tag throws IllegalArgumentException.
        return supportFragmentManager.findFragmentByTag(tag) as? BaseFragment ?: when (tag) {
            "tag_mobile_login" -> LoginByMobileFragment()
            "tag_member_login" -> LoginByMemberFragment()
            "tag_logging" -> LoggingFragment()
            else -> throw IllegalArgumentException("Unknown tag for fragment - $tag")
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }
    
    /**
     * Hides both forms behind the progress fragment but leaves loginMode unchanged, so a later
     * showLoginForm can bring back whichever form was in use.
     */
    override fun showProgress() {
        currentTag = "tag_logging"
        showFragment(getFragmentByTag("tag_logging"), R.id.content, currentTag,
            toHideFragments = arrayOf(
                getFragmentByTag("tag_member_login"),
                getFragmentByTag("tag_mobile_login")))
    }

    /**
     * For example, if the user signed in by membership number, loginMode is 2 and this re-shows
     * that form via showError; with 1 it re-shows the mobile form, and any other value leaves the
     * screen as it is.
     */
    override fun showLoginForm() {
        if (loginMode == 2L) {
            showError()
        }
        else if (loginMode == 1L) {
            showMobileLogin()
        }
    }

    override fun showError() {
        // The click event is sent on every call, including when the form is restored through
        // showLoginForm rather than by a user tap.
        mAnalyticsUtils.sendEvent(null, "sign_in_membership_number_click_m")
        // Recorded before switching fragments so that a later showLoginForm returns to this form.
        loginMode = 2L
        currentTag = "tag_member_login"
        showFragment(getFragmentByTag("tag_member_login"), R.id.content, currentTag,
            toHideFragments = arrayOf(
                getFragmentByTag("tag_mobile_login"),
                getFragmentByTag("tag_logging")))
    }

    override fun showMobileLogin() {
        // Mirrors showError for the mobile form: sends its own event, sets mode 1 and hides the
        // other two fragments.
        mAnalyticsUtils.sendEvent(null, "sign_in_using_mobile_click_m")
        loginMode = 1L
        currentTag = "tag_mobile_login"
        showFragment(getFragmentByTag("tag_mobile_login"), R.id.content, currentTag,
            toHideFragments = arrayOf(
                getFragmentByTag("tag_member_login"),
                getFragmentByTag("tag_logging")))
    }

    override fun onLoginSuccess(member: Member) {
        val membershipNumber = member.number
        // An analytics instance is obtained only when the utility has a context; without one the
        // user property is skipped but the success event below is still sent.
        val analytics = mAnalyticsUtils.context?.let { FirebaseAnalytics.getInstance(it) }
        analytics?.setUserProperty("membership_number", membershipNumber)
        mAnalyticsUtils.sendEvent(null, "sign_in_success_m")
        // Tags later crash reports with the same membership number that was set as the analytics
        // user property.
        mCrashUtils.userId = member.number
        // Reports success to the caller before the activity closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        // The default back behaviour runs only when the visible fragment's shouldRequireLogin
        // returns true; otherwise the press is consumed and the screen stays.
        if (getFragmentByTag(currentTag).shouldRequireLogin()) {
            super.onBackPressed()
        }
    }

    //endregion
}
