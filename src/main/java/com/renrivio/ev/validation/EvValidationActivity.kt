/*
 * Hosts the EV validation flow in a Compose navigation graph with four routes: a loading screen, a
 * mobile confirmation screen, a mobile OTP screen and an account error screen keyed by an
 * EvErrorCode name. onCreate reads an optional error-code extra that ARouter injects, and uses it
 * to decide whether the graph starts at the error screen or at loading. Screens move between
 * routes through one shared NavHostController. Exits to web pages, sign-in flows and the dialer go
 * through ARouter, IdmRouter or the phone utilities, often followed by finish().
 */
package com.renrivio.ev.validation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.NavType
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.R
import com.renrivio.basic.util.Utils
import com.renrivio.common.util.PhoneUtils
import com.renrivio.ev.main.compose.EvScreen
import com.renrivio.ev.validation.compose.EvAccountErrorScreen
import com.renrivio.ev.validation.compose.EvMobileConfirmationScreen
import com.renrivio.ev.validation.compose.EvMobileOtpScreen
import com.renrivio.ev.validation.domain.EvErrorCode
import com.renrivio.settings.domain.idm.IdmRouter
import com.renrivio.settings.domain.idm.RegistrationState
import com.renrivio.theme.NrmaAppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EvValidationActivity : Hilt_EvValidationActivity() {

    /** Name of an [EvErrorCode] passed in the intent extras. */
    @Autowired(name = "ev_error_content")
    @JvmField
    var errorContent: String? = null

    /**
     * Hilt fills this during super.onCreate, so it is set before setContent builds any screen that
     * uses it.
     */
    @Inject
    lateinit var idmRouter: IdmRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ARouter copies the intent extra into errorContent here, so this call must come before
        // the extra is read on the next line; without it errorContent stays null and the flow
        // always starts at loading.
        ARouter.getInstance().inject(this)

        // The extra must match an EvErrorCode constant name exactly, because enum valueOf throws
        // for any other string; a null extra gives a null code.
        val initialCode = errorContent?.let { EvErrorCode.valueOf(it) }

        setContent {
            NrmaAppTheme {
                if (initialCode != null) {
                    // A code named X gives the start destination member_validation/X, so the
                    // loading screen is never on the back stack in this case.
                    EvNavHost(
                        startDestination = "member_validation/${initialCode.name}"
                    )
                } else {
                    // Without an error code, start from the loading screen
                    EvNavHost()
                }
            }
        }
    }

    /**
     * The default controller is remembered across recompositions, and the default start route is
     * loading; onCreate overrides the start route only when an error code arrived.
     */
    @Composable
    fun EvNavHost(
        navController: NavHostController = rememberNavController(),
        startDestination: String = "loading",
    ) {
        NavHost(navController = navController, startDestination = startDestination) {

            composable("loading") {
                val context = LocalContext.current
                EvScreen(
                    onClickLink = {
                        val title: String
                        val url: String
                        when (it) {
                            // The clicked label is compared with the terms label text; only an
                            // exact match opens the terms page, and every other label falls
                            // through to the FAQs title and URL.
                            getString(R.string.ev_hyperlink_terms_label) -> {
                                title = getString(R.string.ev_charging_terms)
                                url = getString(R.string.ev_charging_terms_url)
                            }

                            else -> {
                                title = getString(R.string.ev_charging_faqs)
                                url = getString(R.string.ev_charging_faqs_url)
                            }
                        }
                        ARouter.getInstance()
                            .build("/app/web")
                            .withString("title", title)
                            .withString("url", url)
                            .withBoolean("dynamic_title", false)
                            .navigation()
                    },
                    onCloseScreen = {
                        finish()
                    },
                    navigateToEvErrorScreen = {
                        navController.navigate("member_validation/${it.name}")
                    },
                    navigateToMobileOtpValidation = {
                        navController.navigate("mobile")
                    },
                    navigateToDriivs = {
                        ARouter.getInstance().build("/app/ev/webview")
                            .navigation()
                        finish()
                    },
                    dialEvHotline = {
                        if (context != null) {
                            // Dials the fixed number only when a Compose context is present; the
                            // error route below dials the same number.
                            Utils.dialPhone(context, "1300975707")
                        }
                    }
                )
            }
            // All callbacks here use this route's own controller and context; closing ends the
            // whole activity, not just this screen.
            composable("mobile") {
                val context = LocalContext.current
                EvMobileConfirmationScreen(
                    onCloseScreen = {
                        finish()
                    },
                    dialHotline = { PhoneUtils.callSupport(context) },
                    navigateToOtp = {
                        navController.navigate("mobile_otp")
                    },
                )
            }
            composable("mobile_otp") {
                val context = LocalContext.current
                EvMobileOtpScreen(
                    navigateToPreviousScreen = {
                        navController.popBackStack("mobile", inclusive = false)
                    },
                    dialHotline = { PhoneUtils.callSupport(context) },
                    navigateToMemberValidationErrors = {
                        navController.navigate("member_validation/${it.name}") {
                            // Everything up to and including mobile is removed, which drops both
                            // mobile and mobile_otp. Back from the error screen then returns to
                            // the entry below mobile, and saveState false discards their saved
                            // state.
                            popUpTo("mobile") {
                                inclusive = true
                                saveState = false
                            }
                        }
                    },
                    navigateToEvLoading = {
                        navController.navigate("loading")
                    }
                )
            }
            composable(
                route = "member_validation/{statusCode}",
                arguments = listOf(navArgument("statusCode") { type = NavType.StringType })
            ) { backStackEntry ->
                val context = LocalContext.current
                // A missing argument falls back to the EV_GENERIC_ERROR name, which then goes
                // through the same valueOf lookup as any other code.
                val statusCode = backStackEntry.arguments?.getString("statusCode")
                    ?: "EV_GENERIC_ERROR"
                // Whatever the registration state, including states that no branch handles, the
                // activity finishes after the self-serve callback runs.
                EvAccountErrorScreen(
                    errorCode = EvErrorCode.valueOf(statusCode),
                    navigateToSelfServeRegistration = { title, url, registrationState ->
                        when (registrationState) {
                            is RegistrationState.SignedIn -> {
                                // Signed-in users get a web view opened through the IdmRouter type
                                // itself with their auth, not through the injected instance.
                                IdmRouter.openWebView(title, url, registrationState.auth)
                            }

                            RegistrationState.Registered -> {
                                // Registered users get a custom tab on a sign-in URL built around
                                // the given url; the title is not used here.
                                idmRouter.openCustomTab(
                                    url = idmRouter.linkProvider.buildSignInUrl(url),
                                )
                            }

                            is RegistrationState.NeedsActivation -> {
                                // The activation URL is built only from the state's sub, so the
                                // given title and url are ignored in this branch.
                                idmRouter.openCustomTab(
                                    url = idmRouter.linkProvider.buildActivateUrl(registrationState.sub),
                                )
                            }

                            RegistrationState.Error -> {
                                // The error state opens a custom tab with the router's default
                                // arguments.
                                idmRouter.openCustomTab()
                            }

                            else -> {}
                        }
                        finish()
                    },
                    navigateBack = {
                        finish()
                    },
                    dialEvHotline = {
                        if (context != null) {
                            // Same fixed number and null check as on the loading route.
                            Utils.dialPhone(context, "1300975707")
                        }
                    }
                )
            }
        }
    }
}
