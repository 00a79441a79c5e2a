/*
 * Checks two settings rules against the application's own classes. The first rule is the
 * registration state that IDMManager works out from the stored member, any kept IDM session, and
 * the register status from a fake IDMDataSource. The second is which page ProfileActivity opens
 * for each of those states. stateFor builds a new router and manager on every call, so each
 * assertion sees the member data source as the previous step left it. The renew test signs in a
 * member whose renewal is not yet due and checks that the renew web view is never started.
 */
package com.renrivio.settings

import android.provider.Settings
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.R
import com.renrivio.basic.util.SchedulerProvider
import com.renrivio.common.util.CustomTabActivityHelper
import com.renrivio.guide.startBackend
import com.renrivio.repo.idm.IDMDataSource
import com.renrivio.repo.idm.model.IDMAuthResponse
import com.renrivio.repo.idm.model.IDMRefreshTokenRequest
import com.renrivio.repo.idm.model.IDMRegisterStateResponse
import com.renrivio.repo.idm.model.IDMTokenRequest
import com.renrivio.settings.compose.ProfileTab
import com.renrivio.settings.domain.idm.IDMLinkProvider
import com.renrivio.settings.domain.idm.IDMManager
import com.renrivio.settings.domain.idm.IdmRouter
import com.renrivio.settings.domain.idm.RegistrationState
import com.renrivio.settings.viewmodel.SettingsState
import com.renrivio.web.activity.IDMWebViewActivity
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The settings rules: registration-state routing of the IDM pages and the renew decision. */
@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp
    /**
     * One fixed auth value. SignedIn(auth) in the assertions compares against what the refresh
     * path returns.
     */
    private val auth = IDMAuthResponse("id", "access", "refresh-2")

    /** An IDM backend that answers the registration status [status], and refreshes a session when [refreshes]. */
    private fun idm(status: String, refreshes: Boolean = true) = object : IDMDataSource {
        // Every call answers with the given status and the same ids. The third id is the one
        // NeedsActivation carries in the assertions below.
        override fun getRegisterState(memberNumber: String) = Observable.just(IDMRegisterStateResponse("u", status, "idm|CT-100001"))
        override fun getIDMAuthByRefreshToken(request: IDMRefreshTokenRequest): Observable<IDMAuthResponse> =
            if (refreshes) Observable.just(auth) else Observable.error(RuntimeException("invalid_grant"))
        // The token and OTP-key lookups answer with an error in every case.
        override fun getIDMToken(request: IDMTokenRequest): Observable<IDMAuthResponse> = Observable.error(UnsupportedOperationException())
        override fun getIDMTokensByOTPKey(key: String): Observable<IDMAuthResponse> = Observable.error(UnsupportedOperationException())
    }

    private fun stateFor(source: IDMDataSource): RegistrationState {
        val router = IdmRouter(app, CustomTabActivityHelper(), IDMLinkProvider(app))
        // getRegistrationState is run to its single result on the calling thread, using the app's
        // own scheduler provider.
        return IDMManager(source, app.memberDataSource, router, SchedulerProvider()).getRegistrationState("client").blockingGet()
    }

    @Test
    fun registrationStateFollowsTheSessionAndTheRegisterStatus() {
        // No member: an error, without asking.
        assertEquals(RegistrationState.Error, stateFor(idm("Login")))
        // From here on a member is stored, so the register status decides the state. Login and
        // Register both give Registered, Resend email gives NeedsActivation with the id, and Error
        // gives Error.
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()
        assertEquals(RegistrationState.Registered, stateFor(idm("Login")))
        assertEquals(RegistrationState.Registered, stateFor(idm("Register")))
        assertEquals(RegistrationState.NeedsActivation("idm|CT-100001"), stateFor(idm("Resend email")))
        assertEquals(RegistrationState.Error, stateFor(idm("Error")))
        // A kept IDM session signs in; a session the server refuses is an error.
        app.memberDataSource.setMemberNumber("refresh-1")
        assertEquals(RegistrationState.SignedIn(auth), stateFor(idm("Login")))
        assertEquals(RegistrationState.Error, stateFor(idm("Login", refreshes = false)))
    }

    @Test
    fun eachRegistrationStateOpensItsPage() {
        // A zero animator scale lets the screens open without waiting on animations.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()
        val driver = AppDriver()
        ARouter.getInstance().build("/app/profile").withParcelable("header_tab", ProfileTab.Settings).navigation()
        driver.settle(2000)
        // The cast fails the test if the profile activity is not on top.
        val profile = driver.top as ProfileActivity
        val page = app.getString(R.string.idm_my_vehicle_endpoint)
        // Calls openIdmWebPage directly instead of tapping, then reports the last started intent.
        // For browser pages it reports the data string; for in-app screens it reports the
        // component's class name.
        fun open(state: RegistrationState): String {
            profile.openIdmWebPage(SettingsState.IdmWebPage("My vehicle", page, state))
            driver.settle(800)
            return driver.started.last().let { it.dataString ?: it.component!!.className }
        }
        // Registered goes to the IDM sign-in page, NeedsActivation to the activation page, and
        // Error to the error page, all opened by address.
        assertTrue(open(RegistrationState.Registered).startsWith(app.getString(R.string.idm_signin_url)))
        assertTrue(open(RegistrationState.NeedsActivation("idm|CT-100001")).startsWith(app.getString(R.string.idm_activate_url)))
        assertTrue(open(RegistrationState.Error).startsWith(app.getString(R.string.idm_error_url)))
        // A signed-in state opens the in-app IDM screen instead of an outside page.
        assertEquals(IDMWebViewActivity::class.java.name, open(RegistrationState.SignedIn(auth)))
        // That screen receives the requested page as idm_webview_init_url.
        assertEquals(page, driver.top.intent.getStringExtra("idm_webview_init_url"))
    }

    @Test
    fun renewOpensTheOrderOnlyWhenOneIsDue() {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // 2345678 falls due in 230 days: no order, the no-renewal dialog instead.
        app.memberDataSource.validateMember("2345678", "2150").blockingGet()
        val driver = AppDriver()
        ARouter.getInstance().build("/app/profile").withParcelable("header_tab", ProfileTab.Settings).navigation()
        // Renew is tapped only after the settings list has settled.
        driver.settle(2000).tap("Renew").settle(1500)
        assertEquals(ProfileActivity::class.java, driver.top.javaClass)
        // The no-renewal dialog is recognised by the renew_membership string among the texts.
        assertTrue(driver.texts().toString(), app.getString(R.string.renew_membership) in driver.texts())
        // The safe call on component lets intents without an explicit component pass the check.
        assertTrue(driver.started.none { it.component?.className == com.renrivio.user.RenewWebViewActivity::class.java.name })
    }
}
