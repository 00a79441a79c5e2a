/*
 * Renders the profile screen: a top bar with a back action above a tab header with three pages,
 * settings, wallet and notifications. State comes from the view model's flow, collected with
 * lifecycle awareness. Its account-deletion data decides whether settings offers deletion, and its
 * active card gates the wallet page. Each page change sends an analytics event chosen by page
 * index, and the wallet page also restores screen brightness if it was adjusted. On first
 * composition the active card is loaded, seeded with the card from a Wallet tab if one is given.
 */
package com.renrivio.settings.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.state.UiState
import com.renrivio.common.tab.HeaderTabWithContent
import com.renrivio.common.tab.TabContent
import com.renrivio.common.util.ScreenBrightnessTool
import com.renrivio.login.compose.component.TopBar
import com.renrivio.message.compose.NotificationsTabScreen
import com.renrivio.repo.appconfig.model.AccountDeletion
import com.renrivio.settings.ProfileNavigator
import com.renrivio.settings.domain.idm.IdmRouter
import com.renrivio.wallet.WalletTabScreen
import com.renrivio.wallet.viewmodel.ProfileViewModel

@Composable
fun ProfileScreen(
    activeTab: ProfileTab,
    navigator: ProfileNavigator,
    model: ProfileViewModel = hiltViewModel(),
    analyticsUtils: AnalyticsUtils,
    idmRouter: IdmRouter
) {
    val context = LocalContext.current
    val state by model.state.collectAsStateWithLifecycle()
    val accountDeletionParams = UiState.toParams<AccountDeletion>(state.accountDeletion)
    // When data is null, the settings tab gets false and does not show account deletion.
    val accountDeletion = accountDeletionParams.data
    // The list order must match getTabIndex and the page indices handled below: 0 settings, 1
    // wallet, 2 notifications.
    val tabs = listOf(
        TabContent(stringResource(R.string.settings)) {
            SettingsTabScreen(idmRouter, navigator, accountDeletion?.showAccountDeletion ?: false)
        },
        TabContent(stringResource(R.string.wallet_tab)) {
            // The wallet page composes nothing until activeCard is non-null.
            state.activeCard?.let {
                WalletTabScreen(
                    navigator = navigator,
                    activeCard = it,
                    onSwapCard = {
                        model.onSwapCard()
                    }
                )
            }
        },
        TabContent(stringResource(R.string.notifications_tab)) {
            NotificationsTabScreen(navigator = navigator)
        }
    )

    Column(verticalArrangement = Arrangement.Top) {
        TopBar(
            title = stringResource(R.string.profile),
            showBackButton = true
        ) { navigator.navigateBack() }
        ProfileHeaderTabWithContent(tabs, activeTab) { pageIndex ->
            when (pageIndex) {
                0 -> analyticsUtils.sendEvent(null, "settings_view_m")
                1 -> {
                    // Brightness is restored only when it was adjusted, but the wallet event is
                    // sent either way.
                    if (ScreenBrightnessTool.isBrightnessAdjusted(context))
                        ScreenBrightnessTool.restoreBrightness(context)

                    analyticsUtils.sendEvent(null, "wallet_view_m")
                }

                2 -> analyticsUtils.sendEvent(null, "notifications_view_m")
            }
        }
    }
    // Keyed on Unit, so this runs once per entry into composition and not when activeTab changes.
    // For example, ProfileTab.Wallet(card) passes card, and any other tab passes null.
    LaunchedEffect(Unit) {
        model.loadActiveCard((activeTab as? ProfileTab.Wallet)?.card)
    }
}

/**
 * Converts the tab to its page index so the header opens on that page.
 */
@Composable
fun ProfileHeaderTabWithContent(
    tabs: List<TabContent>,
    activeTab: ProfileTab,
    onTabSelected: (Int) -> Unit
) = HeaderTabWithContent(tabs, activeTab.getTabIndex(), onTabSelected)
