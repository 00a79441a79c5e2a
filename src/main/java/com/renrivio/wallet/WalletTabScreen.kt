/*
 * Wallet tab that stacks a discount card and the membership card in one Box and animates between
 * them according to activeCard. While the tab is in the composition, it raises screen brightness,
 * and it restores the brightness when the tab leaves.
 */
package com.renrivio.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.renrivio.common.util.ScreenBrightnessTool
import com.renrivio.wallet.card.MembershipCard
import com.renrivio.wallet.compose.AmpolDiscountCard
import com.renrivio.wallet.compose.component.calculateTransition

@Composable
fun WalletTabScreen(
    navigator: WalletNavigator,
    activeCard: MembershipCard,
    onSwapCard: () -> Unit
) {
    val currentEntry = rememberNavController().currentBackStackEntry
    val context = LocalContext.current

    // The effect is keyed on currentEntry, so a change of entry runs onDispose, which restores
    // brightness, before raising it again.
    DisposableEffect(currentEntry) {
        ScreenBrightnessTool.raiseBrightness(context)
        onDispose {
            // Brightness is restored only if it was actually adjusted, so a disposal after a
            // failed raise leaves the user's setting alone.
            if (ScreenBrightnessTool.isBrightnessAdjusted(context)) {
                ScreenBrightnessTool.restoreBrightness(context)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                bottom = 8.dp
            )
    ) {
        // Both cards sit inside the same Box, so they overlap, and the transitions decide which
        // one shows.
        Box(
            modifier = Modifier
                .background(Color.White)
                .padding(horizontal = 24.dp)
                .fillMaxSize()
        ) {
            // The two flags are always opposite. For example, with DEFAULT, ampol gets false and
            // membership gets true, so changing activeCard flips both animations at once.
            val ampolTransition = calculateTransition(activeCard != MembershipCard.DEFAULT)
            val membershipTransition = calculateTransition(activeCard == MembershipCard.DEFAULT)

            // A tap on either card calls onSwapCard, and the trailing lambda is the separate
            // action that calls navigator.navigate().
            AmpolDiscountCard(
                ampolTransition,
                onClick = onSwapCard
            ) {
                navigator.navigate()
            }

            // The fully qualified name is needed because the imported MembershipCard already names
            // the card type.
            com.renrivio.wallet.compose.MembershipCard(
                membershipTransition,
                onClick = onSwapCard
            )
        }
    }
}
