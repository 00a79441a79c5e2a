/*
 * Shows the SMS-code step as a Compose screen and maps each callback to an action. The presenter
 * handles member login, submitting credentials, requesting the code and resending it. The parent
 * fragment handles the return to the number step. A login error restarts the app at the splash
 * route with the error attached, and the new activity is launched before the hosting LoginActivity
 * is finished.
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
import com.renrivio.basic.extensions.findActivity
import com.renrivio.login.LoginActivity
import com.renrivio.login.compose.LoginByMobileOtpStepScreen
import com.renrivio.login.compose.LoginState
import com.renrivio.login.contract.LoginContract
import com.renrivio.theme.NrmaAppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SmsStepFragment : Hilt_SmsStepFragment() {

    lateinit var mMainPresenter: LoginContract.Presenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NrmaAppTheme {
                    // The lambdas run only when the screen invokes them, so mMainPresenter must be
                    // assigned by then. Otherwise reading the lateinit property throws. The error
                    // callback casts the result of findActivity to LoginActivity, and that cast
                    // throws when context is null or the activity is of another type.
                    LoginByMobileOtpStepScreen(
                        navigateToMemberLogin = { mMainPresenter.onMemberSelected() },
                        navigateToHomeScreen = { mMainPresenter.submitCredentials() },
                        showLoggingInScreen = { mMainPresenter.requestSmsCode() },
                        hideLoggingInScreen = { mMainPresenter.resendSmsCode() },
                        goToPreviousScreen = {
                            (parentFragment as LoginByMobileFragment).showMobileStep()
                        },
                        navigateToPreLoginScreen = { error: LoginState.Error ->
                            // Restart from the splash screen in a fresh task, passing the login error along
                            ARouter.getInstance().build("/app/splash")
                                .withFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                                .withParcelable("login_error", error)
                                .navigation()
                            (this@SmsStepFragment.context?.findActivity() as LoginActivity).finish()
                        }
                    )
                }
            }
        }
    }
}
