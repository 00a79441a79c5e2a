/*
 * Hosts the account-deletion Compose screen and acts as its navigator, at the route that
 * ProfileActivity.onLogout opens. Going back only finishes the activity. On an error it clears the
 * user id in analytics and crash monitoring, restarts at the splash route with the error attached,
 * and finishes.
 */
package com.renrivio.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.CrashMonitoringUtils
import com.renrivio.login.compose.LoginState
import com.renrivio.settings.compose.AccountDeletionScreen
import com.renrivio.theme.NrmaAppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/app/settings/account-deletion")
class AccountDeletionActivity : Hilt_AccountDeletionActivity(), AccountDeletionNavigator {
    @Inject
    lateinit var mAnalyticsUtils: AnalyticsUtils

    @Inject
    lateinit var mCrashUtils: CrashMonitoringUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)

        setContent {
            NrmaAppTheme {
                AccountDeletionScreen(navigator = this@AccountDeletionActivity)
            }
        }
    }

    override fun navigateBack() {
        finish()
    }

    @SuppressLint("WrongConstant")
    override fun showError(error: LoginState.Error) {
        // The user id is cleared in both analytics and crash monitoring before navigating, so
        // events raised after this point carry no old user id.
        mAnalyticsUtils.setUserId(null)
        mCrashUtils.setUserId(null)
        // These three flags start splash in a new task and clear the old one, which drops the
        // settings back stack; the error travels as the login_error parcelable extra.
        ARouter
            .getInstance()
            .build("/app/splash")
            .withParcelable("login_error", error)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
        finish()
    }
}
