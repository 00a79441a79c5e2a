/*
 * Builds the settings tab in Jetpack Compose as a scrollable list of titled sections, followed by
 * version info and a sign-out button. Each row first logs an analytics event and then calls a
 * view-model action. The view model's events flow is read in two ways. As state, it drives what is
 * drawn during composition: a loading overlay, a renewal dialog or a sign-out overlay. A
 * lifecycle-bound collector of the same flow turns navigation states into navigator calls. A
 * warm-up composable binds the custom-tabs service while the screen is composed, pre-fetches IDM
 * links once connected, and unbinds on dispose.
 */
package com.renrivio.settings.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.renrivio.BuildConfig
import com.renrivio.R
import com.renrivio.basic.util.Utils
import com.renrivio.common.button.outlinedButton
import com.renrivio.common.composable.rememberAnalytics
import com.renrivio.common.util.CustomTabActivityHelper
import com.renrivio.common.util.PhoneUtils
import com.renrivio.settings.dialog.NoRenewalRequiredDialog
import com.renrivio.settings.domain.idm.IDMLinkProvider
import com.renrivio.settings.domain.idm.IdmRouter
import com.renrivio.settings.viewmodel.SettingsState
import com.renrivio.settings.viewmodel.SettingsTabViewModel
import com.renrivio.theme.themeColor12
import com.renrivio.theme.themeColor15
import com.renrivio.theme.typography
import com.renrivio.theme.bodyMedium
import com.renrivio.theme.bodySmallLight
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp
import com.evdenor.manager.EvdeNorManager
import kotlinx.coroutines.flow.collectLatest

/**
 * Draws a section header and then one tappable row per entry. A tap logs "settings_link_click_m"
 * with the section header and the row title, and only then runs the row's own handler with that
 * title. The title therefore doubles as the page label for handlers such as openIdmLoginPage.
 */
@Composable
fun SectionItem(
    modifier: Modifier = Modifier,
    headerTitle: String,
    rowItems: List<RowItemContent>
) {
    // The analytics helper is remembered, so all rows of this section share one instance across
    // recompositions.
    val utils = rememberAnalytics()
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(bottom = scaleHeightDp(8)),
            text = headerTitle,
            style = typography.bodySmallLight,
        )
        // Rows are drawn in list order with no key, so the row order comes straight from the list
        // the caller builds.
        rowItems.forEach { SectionRowItem(it.title) {
            utils.logEvent("settings_link_click_m") {
                putString("section_name", headerTitle)
                putString("title", it.title)
            }
            it.onClick.invoke(it.title)
        } }
    }
}

/**
 * One settings row: the title takes all free width through weight(1f), which pushes the arrow icon
 * to the end. The whole Column, divider included, is the click target. The arrow's content
 * description reuses the title, so screen readers announce the row by name.
 */
@Composable
fun SectionRowItem(
    title: String,
    onClick: () -> Unit
) {
    Column(modifier = Modifier.clickable(onClick = onClick)) {
        Row(
            modifier = Modifier
                .padding(vertical = scaleHeightDp(16)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = title,
                style = typography.bodyMedium,
            )
            Image(
                modifier = Modifier
                    .padding(end = scaleWidthDp(8))
                    .height(height = scaleHeightDp(12)),
                painter = painterResource(id = R.drawable.ic_right_arrow),
                contentDescription = title
            )
        }
        Divider(
            color = themeColor15
        )
    }
}

/**
 * The tab's root: it reacts to view-model state, routes navigation states to the navigator, and
 * lays out the fixed sections. showDeleteAccount only adds or removes the delete-account row.
 * idmRouter is used only for its custom-tab helper, which is passed to the link warm-up.
 */
@Composable
fun SettingsTabScreen(
    idmRouter: IdmRouter,
    navigator: SettingsNavigator,
    showDeleteAccount: Boolean,
    viewModel: SettingsTabViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val resources = context.resources
    // A single client id is read once per composition and shared by every IDM row and by the
    // renewal dialog's vehicle link.
    val idmClientId = resources.getString(R.string.idm_client_id)
    val utils = rememberAnalytics()
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    // The state starts as Idle and is collected only while the lifecycle is at least STARTED, so
    // nothing updates while the screen is stopped.
    val state = viewModel.events.collectAsStateWithLifecycle(SettingsState.Idle).value

    // The navigations wait for the LaunchedEffect below. Anything called here runs during
    // composition, so it repeats on every recomposition while that state is held.
    when (state) {
        SettingsState.Idle -> {}
        // Dismissing the loading overlay calls viewModel.dismiss(), the same call the dialog and
        // sign-out overlay use to close.
        SettingsState.Loading -> showLoadingOverlay { viewModel.dismiss() }
        is SettingsState.NativePage -> {
            // Handled in the LaunchedEffect below
        }
        is SettingsState.IdmWebPage -> {
            // Handled in the LaunchedEffect below
        }
        is SettingsState.InAppBrowser -> {
            // Handled in the LaunchedEffect below
        }
        is SettingsState.NeedsRenewal -> {
            // Handled in the LaunchedEffect below
        }
        is SettingsState.OpenAccountDeletionPage -> {
                    // Handled in the LaunchedEffect below
                    }
        // The dialog takes three callbacks in order: close, open the "my vehicle" IDM page with
        // the same title and endpoint as the vehicle row, and call support.
        SettingsState.NoRenewalRequired -> NoRenewalRequiredDialog(
                        { viewModel.dismiss() },
                        {
                            viewModel.openIdmLoginPage(
                                resources.getString(R.string.my_vehicle),
                                resources.getString(R.string.idm_my_vehicle_endpoint),
                                idmClientId
                            )
                        },
                        { PhoneUtils.callSupport(context) }
                        )
        SettingsState.ConfirmedSignOut -> {
            // Handled in the LaunchedEffect below
        }
        // The confirmation overlay sends confirmSignOut() to the view model. When the state
        // becomes ConfirmedSignOut, the effect below calls settingsDismissed().
        SettingsState.ToSignOut -> {
                        utils.sendEvent(null, "settings_signout_click_m")
                        SignOutOverlay(
                            onSignOutConfirm = { viewModel.confirmSignOut() },
                            onDismiss = { viewModel.dismiss() }
                        )
                    }
    }

    // The constant key starts this effect once for as long as the screen stays in composition.
    // repeatOnLifecycle starts collecting each time the lifecycle reaches STARTED and cancels it
    // on STOP, so navigation never fires while the screen is in the background. collectLatest
    // drops a handler still running when a newer state arrives.
    LaunchedEffect(true) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.events.collectLatest {
                if (it is SettingsState.NativePage) {
                    // NativePage carries both a title and a path. The navigator gets both, with
                    // the title used as the label.
                    navigator.openLinkWithLabel(it.title, it.path)
                }
                if (it is SettingsState.InAppBrowser) {
                    navigator.openTitledUrl(it.title, it.url)
                }
                if (it is SettingsState.IdmWebPage) {
                    navigator.openIdmWebPage(it)
                }
                if (it is SettingsState.NeedsRenewal) {
                    navigator.openSupportPage(it.url)
                }
                if (it is SettingsState.OpenAccountDeletionPage) {
                    navigator.onLogout()
                }
                if (it is SettingsState.ConfirmedSignOut) {
                    navigator.settingsDismissed()
                }
            }
        }
    }

    // The section list scrolls vertically inside fixed side padding, with extra room for the
    // navigation bar so the sign-out button is not hidden behind it.
    Column(
        modifier = Modifier
            .padding(horizontal = scaleWidthDp(24))
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        // The sections and their handlers are rebuilt on every composition from resource strings.
        // Each one becomes a SectionItem with 32dp space above it.
        listOf(
            SectionItemContent(
                resources.getString(R.string.personal_details), listOf(
                    RowItemContent(
                        resources.getString(R.string.my_details)
                    ) { it ->
                        viewModel.openIdmLoginPage(
                            it,
                            resources.getString(R.string.idm_my_details_endpoint),
                            idmClientId
                        )
                    }
                )
            ),
            SectionItemContent(resources.getString(R.string.account_details), arrayListOf(
                listOf(
                RowItemContent(resources.getString(R.string.my_account)) {
                    // Each IDM row passes its own title plus a row-specific endpoint string, so
                    // one view-model call serves my account, my vehicle and my savings.
                    viewModel.openIdmLoginPage(
                        it,
                        resources.getString(R.string.idm_my_account_endpoint),
                        idmClientId
                    )
                },
                RowItemContent(resources.getString(R.string.my_vehicle)) {
                    viewModel.openIdmLoginPage(
                        it,
                        resources.getString(R.string.idm_my_vehicle_endpoint),
                        idmClientId
                    )
                },
                RowItemContent(resources.getString(R.string.renew)) {
                    // This row ignores its title. Its result comes back as state: NeedsRenewal
                    // opens the support page in the effect, and NoRenewalRequired shows the dialog
                    // above.
                    viewModel.validateRenewalOrder()
                },

                RowItemContent(resources.getString(R.string.my_savings)) {
                    viewModel.openIdmLoginPage(
                        it,
                        resources.getString(R.string.idm_my_savings_endpoint),
                        idmClientId
                    )
                 }
                ).run {
                    // The delete-account row is appended last only when showDeleteAccount is true.
                    // The section then has five rows (account, vehicle, renew, savings, delete)
                    // instead of four. Wrapping the list in arrayListOf and calling flatten()
                    // yields one flat list again.
                    if (showDeleteAccount)
                        plus(listOf(RowItemContent(resources.getString(R.string.delete_account)) {
                            viewModel.openAccountDeletionPage()
                        }) )
                    else this
                }
            ).flatten()),
            SectionItemContent(
                resources.getString(R.string.contact), listOf(
                    RowItemContent(resources.getString(R.string.support)) {
                        // Contact and legal rows open an in-app browser with the row title and a
                        // URL from resources. The effect forwards these to
                        // navigator.openTitledUrl.
                        viewModel.openInAppBrowser(it, resources.getString(R.string.support_url))
                    },
                    RowItemContent(resources.getString(R.string.about_the_app)) {
                        viewModel.openInAppBrowser(it, resources.getString(R.string.terms_and_conditions_web_page_url))
                    },
                    RowItemContent(resources.getString(R.string.give_us_feedback)) {
                        viewModel.openInAppBrowser(it, resources.getString(R.string.app_feedback_url))
                    },
                    RowItemContent(resources.getString(R.string.ev_charging_faqs)) {
                        viewModel.openInAppBrowser(it, resources.getString(R.string.ev_charging_faqs_url))
                    },
                )
            ),
            SectionItemContent(
                resources.getString(R.string.legal), listOf(
                    RowItemContent(resources.getString(R.string.terms_of_use)) {
                        viewModel.openInAppBrowser(it, resources.getString(R.string.general_conditions_url))
                    },
                    RowItemContent(resources.getString(R.string.privacy_policy)) {
                        viewModel.openInAppBrowser(it, resources.getString(R.string.privacy_policy_url))
                    },
                    RowItemContent(resources.getString(R.string.ev_charging_terms)) {
                        viewModel.openInAppBrowser(it, resources.getString(R.string.ev_charging_terms_url))
                    },
                    RowItemContent(resources.getString(R.string.additional_terms)) {
                        // Unlike the other legal rows, this one passes only its title. The view
                        // model's NativePage state supplies the path used by openLinkWithLabel.
                        viewModel.openNativePage(it)
                    }
                )
            )
        ).forEach {
            SectionItem(
                modifier = Modifier.padding(top = 32.dp),
                headerTitle = it.title,
                rowItems = it.rowItems
            )
        }
        // The footer stacks version info above a full-width sign-out button, 56 scaled units tall,
        // with 16dp between them and 32dp above and below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VersionInfo()
            // Sign-out goes through the view model. The confirmation overlay is shown only while
            // the state is ToSignOut.
            outlinedButton(
                Modifier
                    .fillMaxWidth()
                    .height(scaleHeightDp(56)),
                stringResource(id = R.string.sign_out)
            ) { viewModel.signOut() }
        }
    }

    // Called after the layout, so the custom-tab binding lives and dies with this screen's
    // composition.
    WarmUpIdmLinks(idmRouter.customTabHelper)
}

/**
 * Shows the version as name plus code through the app_version string. A device-id line is added on
 * the listed build types.
 */
@Composable
fun VersionInfo(context: Context = LocalContext.current) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val versionName = Utils.getVersionName(context)
        @Suppress("DEPRECATION")
        val versionCode = context.packageManager.getPackageInfo(context.packageName, 0)?.versionCode ?: 0
        val versionText = stringResource(id = R.string.app_version, versionName, versionCode)
        Text(
            text = versionText,
            style = typography.bodySmallLight.copy(
                color = themeColor12,
                fontSize = scaleHeightSp(14),
                fontWeight = FontWeight.W400
            )
        )

        // The device id is only shown on ad-hoc build types
        if (BuildConfig.BUILD_TYPE in arrayOf("debug", "alpha", "beta")) {
            // The device id comes from the EvdeNorManager singleton for this context and is read
            // on each composition of this text.
            Text(
                text = "Device ID: ${EvdeNorManager.getInstance(context).deviceId}",
                style = typography.bodySmallLight.copy(
                    color = themeColor12,
                    fontSize = scaleHeightSp(14),
                    fontWeight = FontWeight.W400
                )
            )
        }
    }
}

/**
 * Binds the custom-tabs service while this composable is in composition and pre-fetches IDM pages
 * once the service connects. Opening those pages later can then use already-warmed URLs.
 */
@Composable
fun WarmUpIdmLinks(customTabHelper: CustomTabActivityHelper) {
    val context = LocalContext.current
    // A new provider is created on every composition. The callback keeps the one from the first
    // composition because the effect runs only once.
    val linkProvider = IDMLinkProvider(context)
    DisposableEffect(Unit) {
        // The callback is set before binding, so it is already in place when the connection is
        // reported.
        customTabHelper.connectionCallback = object : CustomTabActivityHelper.ConnectionCallback {
            override fun onCustomTabsConnected() {
                // Warms the activate URL (built with a null argument) and the error URL, then one
                // sign-in URL per entry in the provider's links.
                customTabHelper.mayLaunchUrl(linkProvider.buildActivateUrl(null))
                customTabHelper.mayLaunchUrl(linkProvider.buildErrorUrl())
                linkProvider.links.forEach { customTabHelper.mayLaunchUrl(linkProvider.buildSignInUrl(it.url)) }
            }

            override fun onCustomTabsDisconnected() {}
        }
        customTabHelper.bindCustomTabsService(context)
        // Unbinding and clearing the callback on dispose stops a later connection from calling
        // into this screen's provider and context.
        onDispose {
            customTabHelper.unbindCustomTabsService(context)
            customTabHelper.connectionCallback = null
        }
    }
}
