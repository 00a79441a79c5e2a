/*
 * Renders one personalised offer as a bordered, rounded card: title, a description line carrying
 * the formatted expiry date, a divider, then a row of two tappable links. Each link logs the same
 * analytics event, passing its own visible label as "title", before invoking the matching
 * callback. Navigation stays with the caller, and the only value kept across recompositions is the
 * analytics handle.
 */
package com.renrivio.wallet.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.renrivio.R
import com.renrivio.common.composable.rememberAnalytics
import com.renrivio.common.util.DateUtils
import com.renrivio.repo.offer.model.PersonalisedOffer
import com.renrivio.theme.captionLight
import com.renrivio.theme.captionMedium
import com.renrivio.theme.themeColor15
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography
import com.renrivio.theme.util.fixedSp

@Composable
fun WalletPersonalisedOffer(offer: PersonalisedOffer, onClickLearnMore: () -> Unit, onClickLocations: () -> Unit) {
    // One analytics handle serves both click handlers below.
    val utils = rememberAnalytics()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.border(
            border = BorderStroke(
                width = 1.dp,
                color = themeColor15
            ),
            shape = RoundedCornerShape(size = 10.dp)
        ).background(color = themeColor9)
    ) {
        Text(
            text = offer.title,
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
            style = typography.h5.copy(
                fontSize = fixedSp(19),
                lineHeight = fixedSp(24)
            )
        )
        // The expiry uses the shared DateUtils.dateFormat pattern, so the card's date style
        // follows that formatter.
        val formattedDate = DateUtils.dateFormat.format(offer.endDate)
        // Short description and expiry are joined with a bullet, e.g. "Free coffee • Expires "
        // followed by the formatted date.
        val description = "${offer.shortDescription} • Expires $formattedDate"
        // With maxLines = 2, a long short description can truncate and hide the expiry part, since
        // it comes last.
        Text(
            text = description,
            modifier = Modifier.padding(top = 4.dp).padding(horizontal = 16.dp),
            maxLines = 2,
            style = typography.captionLight().copy(
                fontSize = fixedSp(13),
                lineHeight = fixedSp(18)
            )
        )
        // No horizontal padding, so the divider spans the card's full width while the text above
        // is inset by 16dp.
        Divider(modifier = Modifier.padding(vertical = 12.dp), color = themeColor15)
        // SpaceBetween puts the two links at opposite edges of the row.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The resolved label is both displayed and logged, so analytics records the text in
            // the user's current locale.
            val learnMore = stringResource(R.string.ppo_learn_more)
            Text(
                text = learnMore,
                modifier = Modifier.clickable {
                    utils.logEvent("wallet_ppo_qr_click_m") {
                        putString("title", learnMore)
                    }
                    // Logging runs before the callback, so the event is recorded even if the
                    // callback navigates away.
                    onClickLearnMore()
                },
                style = typography.captionMedium().copy(
                    fontSize = fixedSp(13),
                ),
            )
            val locationText = stringResource(R.string.ppo_participating_location)
            Text(
                text = locationText,
                modifier = Modifier.clickable {
                    // Same event name as the other link; only the "title" value distinguishes a
                    // locations tap.
                    utils.logEvent("wallet_ppo_qr_click_m") {
                        putString("title", locationText)
                    }
                    onClickLocations()
                },
                style = typography.captionMedium().copy(
                    fontSize = fixedSp(13)
                ),
            )
        }
    }
}
