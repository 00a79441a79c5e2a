/*
 * Shows the member-number sign-in screen in Compose. It routes each screen callback to the
 * injected login presenter, the hosting LoginActivity, analytics or ARouter navigation. Hilt
 * injects the presenter and analytics helper before onStart and the callbacks use them. A
 * page-view event is sent on each start. On a login error it resets an analytics user property,
 * opens the splash route in a fresh task carrying the error, and finishes the activity.
 */
package com.renrivio.login.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.alibaba.android.arouter.launcher.ARouter
import com.google.firebase.analytics.FirebaseAnalytics
import com.renrivio.basic.extensions.findActivity
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.login.LoginActivity
import com.renrivio.login.compose.LoginByMemberScreen
import com.renrivio.login.compose.LoginState
import com.renrivio.login.contract.LoginContract
import com.renrivio.theme.NrmaAppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginByMemberFragment : Hilt_LoginByMemberFragment() {

    companion object {
        private const val defaultValue = 0
    }

    @Inject
    lateinit var mMainPresenter: LoginContract.Presenter

    @Inject
    lateinit var mAnalyticsUtils: AnalyticsUtils

    /**
     * onStart runs each time the fragment starts, so one instance can send the page-view event
     * more than once.
     */
    override fun onStart() {
        super.onStart()
        mAnalyticsUtils.sendEvent(null, "sign_in_view_page_m")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                NrmaAppTheme {
                    // hideLoggingInScreen calls resendSmsCode and showLoggingInScreen calls
                    // requestSmsCode. navigateToMobileLogin and the error callback cast the host
                    // to LoginActivity, so this fragment must live there. The three flags clear
                    // the existing task so the splash screen starts alone, and it receives the
                    // error as the login_error parcelable.
                    LoginByMemberScreen(hideLoggingInScreen = {
                        mMainPresenter.resendSmsCode()
                    }, navigateToMobileLogin = {
                        (activity as LoginActivity).showMobileLogin()
                    }, showLoggingInScreen = {
                        mMainPresenter.requestSmsCode()
                    }, navigateToHomeScreen = {
                        mMainPresenter.submitCredentials()
                    }, navigateToFindMembershipNumber = {
                        mAnalyticsUtils.sendEvent(null, "sign_in_find_membership_number_click_m")
                        ARouter.getInstance().build("/app/find-member").navigation()
                    }, navigateToPreLoginScreen = { error: LoginState.Error ->
                        // Reset the membership number user property
                        mAnalyticsUtils.context
                            ?.let { FirebaseAnalytics.getInstance(it) }
                            ?.setUserProperty("membership_number", "null")

                        ARouter.getInstance().build("/app/splash")
                            .withFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                            .withParcelable("login_error", error).navigation()
                        (this@LoginByMemberFragment.context?.findActivity() as LoginActivity).finish()
                    })
                }
            }
        }
    }
}
