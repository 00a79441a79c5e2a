/*
 * Hosts the tabbed profile Compose screen and implements its navigator, turning each callback into
 * an ARouter route, a deep-link dispatch, a dialog or an intent. The starting tab comes from the
 * header_tab extra, which ARouter injection fills before setContent and before onResume uses the
 * tab index to pick a view event. Brightness changed through ScreenBrightnessTool is restored when
 * going back and when the wallet tab resumes. Signing out clears the user ids and restarts at
 * splash in a fresh task.
 */
package com.renrivio.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.R
import com.renrivio.basic.event.MapTabEvent
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.CrashMonitoringUtils
import com.renrivio.basic.util.Utils
import com.renrivio.common.util.ScreenBrightnessTool
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.deeplink.DeepLinkProxy
import com.renrivio.deeplink.dispatcher.MapDispatcher
import com.renrivio.settings.compose.ProfileScreen
import com.renrivio.settings.compose.ProfileTab
import com.renrivio.settings.domain.idm.IdmRouter
import com.renrivio.settings.domain.idm.RegistrationState
import com.renrivio.settings.viewmodel.SettingsState
import com.renrivio.theme.NrmaAppTheme
import com.renrivio.web.RichContentWebViewDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity(), ProfileNavigator {

    @Inject
    lateinit var mAnalyticsUtils: AnalyticsUtils

    @Inject
    lateinit var mCrashUtils: CrashMonitoringUtils

    @Inject
    lateinit var idmRouter: IdmRouter

    @Inject
    lateinit var deepLinkProxy: DeepLinkProxy

    /**
     * This is a lateinit field read by setContent and onResume, so ARouter inject in onCreate must
     * come first or the read throws.
     */
    @Autowired(name = "header_tab")
    lateinit var tab: ProfileTab

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContent {
            NrmaAppTheme {
                ProfileScreen(
                    activeTab = tab,
                    navigator = this,
                    analyticsUtils = mAnalyticsUtils,
                    idmRouter = idmRouter
                )
            }
        }
    }

    override fun navigateBack() {
        // Brightness is restored only when it was adjusted, so leaving does not carry a changed
        // brightness to other screens.
        if (ScreenBrightnessTool.isBrightnessAdjusted(this)) {
            ScreenBrightnessTool.restoreBrightness(this)
        }
        finish()
    }

    override fun openLinkWithLabel(title: String, path: String) {
        ARouter.getInstance().build(path).withString("title", title).navigation()
    }

    override fun openTitledUrl(title: String, url: String) {
        ARouter
            .getInstance()
            .build("/app/web")
            .withString("title", title)
            .withString("url", url)
            .withBoolean("dynamic_title", false)
            .navigation()
    }

    override fun onResume() {
        super.onResume()
        // Each tab index maps to its view event: 0 sends settings, 1 sends wallet and 2 sends
        // notifications, while any other index sends nothing. The wallet case also restores any
        // adjusted brightness each time it resumes.
        when (tab.getTabIndex()) {
            0 -> mAnalyticsUtils.sendEvent(null, "settings_view_m")
            1 -> {
                if (ScreenBrightnessTool.isBrightnessAdjusted(this)) {
                    ScreenBrightnessTool.restoreBrightness(this)
                }
                mAnalyticsUtils.sendEvent(null, "wallet_view_m")
            }

            2 -> mAnalyticsUtils.sendEvent(null, "notifications_view_m")
        }
    }

    override fun onLogout() {
        // Logout here only opens the account-deletion screen. The user id is cleared later, in
        // that screen or in settingsDismissed.
        ARouter.getInstance().build("/app/settings/account-deletion").navigation()
    }

    @SuppressLint("WrongConstant")
    override fun settingsDismissed() {
        // These steps match AccountDeletionActivity.showError: clear both user ids, then start
        // splash in a new cleared task, but here no login_error extra is sent.
        mAnalyticsUtils.setUserId(null)
        mCrashUtils.setUserId(null)
        ARouter
            .getInstance()
            .build("/app/splash")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
        finish()
    }

    override fun openSupportPage(url: String) {
        ARouter
            .getInstance()
            .build("/app/renew")
            .withString("url", url)
            .navigation()
    }

    override fun openIdmWebPage(settingsState: SettingsState.IdmWebPage) {
        // The registration state picks how the IDM page opens. SignedIn opens an in-app web view
        // with the user's auth. Registered opens a custom tab on a sign-in URL built from the
        // target url. NeedsActivation opens one on an activation URL built from sub. Error opens a
        // custom tab with no arguments.
        when (val registrationState = settingsState.registrationState) {
            is RegistrationState.SignedIn -> {
                IdmRouter.openWebView(
                    settingsState.title,
                    settingsState.url,
                    registrationState.auth
                )
            }

            RegistrationState.Registered -> idmRouter.openCustomTab(idmRouter.linkProvider.buildSignInUrl(settingsState.url))
            is RegistrationState.NeedsActivation -> idmRouter.openCustomTab(idmRouter.linkProvider.buildActivateUrl(registrationState.sub))
            RegistrationState.Error -> idmRouter.openCustomTab()
        }
    }

    override fun navigate() {
        val href = "%s://mobileapp/map/category?type=fuel&zoom=normal".format(getString(R.string.scheme_new))
        val uri = Uri.parse(href)

        // A MapTabEvent is posted through the proxy before MapDispatcher handles the fuel category
        // URI, and then this activity finishes.
        deepLinkProxy.postEventWhenAvailable(MapTabEvent())
        MapDispatcher(deepLinkProxy).dispatch(uri)

        finish()
    }

    override fun navigateToMessageList(content: String) {
        // The content string reaches the dialog as its content argument, and the tag names the
        // dialog in the fragment manager.
        RichContentWebViewDialog()
            .apply {
                arguments = Bundle().apply {
                    putString("content", content)
                }
            }.show(supportFragmentManager, "tag_rich_content_webview_dialog")
    }

    override fun navigateToMessage(uri: String) {
        // The URI goes to DeepLinkActivity as the intent's data and is launched through
        // Utils.startActivityIfResolvable rather than startActivity.
        val intent = Intent(this@ProfileActivity, DeepLinkActivity::class.java).apply {
            data = Uri.parse(uri)
        }
        Utils.startActivityIfResolvable(this, intent)
    }
}
