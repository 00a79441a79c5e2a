/*
 * Draws a membership card that takes part in a stacked-card transition. The stateful
 * MembershipCard collects the view model's ui state and passes it, with the view model's load
 * functions as callbacks, to the stateless MembershipCardContent. The content lays out a header,
 * the member number with copy-to-clipboard, optional background artwork, and a bottom panel that
 * shows a loader, the barcode, or an error with retry. On first composition an effect triggers
 * member info, barcode and artwork loads in that order, and their results come back through the ui
 * state to recompose the card.
 */
package com.renrivio.wallet.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrivio.R
import com.renrivio.common.extensions.copyTextToClipboard
import com.renrivio.common.imageholder.WebImageHolder
import com.renrivio.common.loader.CircularLoader
import com.renrivio.theme.bodySmallLight
import com.renrivio.theme.displayFontFamily
import com.renrivio.theme.labelRegular
import com.renrivio.theme.themeColor10
import com.renrivio.theme.themeColor11
import com.renrivio.theme.themeColor16
import com.renrivio.theme.themeColor4
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography
import com.renrivio.theme.util.fixedSp
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp
import com.renrivio.wallet.compose.component.BitmapImage
import com.renrivio.wallet.compose.component.CardHeader
import com.renrivio.wallet.compose.component.CardTransitionValue
import com.renrivio.wallet.compose.component.ErrorWithRetry
import com.renrivio.wallet.viewmodel.MembershipCardUiState
import com.renrivio.wallet.viewmodel.MembershipCardViewModel

/**
 * Stateful wrapper that binds the view model to the content. loadBarcode is passed as onRetry, so
 * the first barcode load and a user retry go through the same callback.
 */
@Composable
fun MembershipCard(
    cardTransitionValue: CardTransitionValue,
    model: MembershipCardViewModel = hiltViewModel(),
    onClick: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state value recomposes
    // the content below.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    MembershipCardContent(
        value = cardTransitionValue,
        state = uiState,
        onClick = onClick,
        onRetry = model::loadBarcode,
        onLoadMemberInfo = model::loadMemberInfo,
        onLoadBackgroundArtwork = model::loadBackgroundArtwork,
    )
}

/**
 * Takes all data and actions as parameters, so it can be composed with a fixed state and no view
 * model.
 */
@Composable
fun MembershipCardContent(
    value: CardTransitionValue,
    state: MembershipCardUiState,
    onClick: () -> Unit,
    onRetry: () -> Unit,
    onLoadMemberInfo: () -> Unit,
    onLoadBackgroundArtwork: () -> Unit,
) {
    // Captured here because the click lambdas below run outside composition and cannot call
    // stringResource, so they read the toast text through this context.
    val context = LocalContext.current
    val cardShape = RoundedCornerShape(10.dp)

    // Because yOffset is applied as top padding before the fixed height, the card's slot grows by
    // yOffset while the card body keeps its scaled 480 height. zIndex decides which of the sibling
    // cards draws on top.
    val modifier = Modifier
        .scale(scale = value.scale)
        .padding(top = value.yOffset.dp)
        .zIndex(value.zIndex)
        .fillMaxWidth()
        .height(scaleHeightDp(480))

    // Only a card that is not in front reacts to a tap on its surface, which is how a back card
    // asks to be brought forward through onClick.
    Card(
        modifier = modifier.clickable(
            enabled = !value.isFront,
        ) {
            onClick()
        },
        shape = cardShape,
        backgroundColor = themeColor4,
        elevation = 10.dp
    ) {
        Column(
            modifier = Modifier.padding(horizontal = scaleWidthDp(24), vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CardHeader(
                title = stringResource(R.string.benefits_card),
                color = themeColor9,
                iconRes = R.drawable.ic_nrma_logo,
                contentDescription = "Brand Logo",
            )
            // Label, number chip and copy icon sit on one line, each 8 scaled dp apart. The label
            // and the number are each limited to one line and ellipsized if too long.
            Row(
                modifier = Modifier
                    .padding(top = scaleHeightDp(18), bottom = scaleHeightDp(22))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(scaleWidthDp(8)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.membership_number),
                    color = themeColor9,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.bodySmallLight().copy(fontSize = fixedSp(15))
                )
                // Rounded chip around the member number; tapping the chip copies the number just
                // as the icon beside it does.
                Box(
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(scaleHeightDp(15)))
                        .background(themeColor16)
                        .clickable {
                            // The toast text is looked up at click time, so both copy targets show
                            // the same message in the current locale.
                            val toastMsg = context.resources.getString(R.string.copied)
                            state.memberNumber.copyTextToClipboard(context, toastMsg)
                        }
                ) {
                    Text(
                        text = state.memberNumber,
                        modifier = Modifier.padding(
                            horizontal = scaleWidthDp(8),
                            vertical = scaleHeightDp(2)
                        ),
                        color = themeColor11,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = fixedSp(15),
                            fontWeight = FontWeight.W400,
                            fontFamily = displayFontFamily,
                            lineHeight = fixedSp(16)
                        )
                    )
                }
                // Second copy target with the same action as the chip. A change to the copy
                // behaviour has to be made in both lambdas.
                Icon(
                    painter = painterResource(R.drawable.ic_copy),
                    contentDescription = "Copy",
                    modifier = Modifier
                        .size(scaleHeightDp(15))
                        .clickable {
                            val toastMsg = context.resources.getString(R.string.copied)
                            state.memberNumber.copyTextToClipboard(context, toastMsg)
                        },
                    tint = themeColor9
                )
            }
            // weight(1f) gives this area whatever column height the header and number row leave.
            // The clip rounds both the artwork and the barcode panel drawn inside it.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = scaleHeightDp(28))
                    .clip(RoundedCornerShape(10.dp)),
            ) {
                // Artwork is drawn only when a URL is present. With no URL, the barcode panel sits
                // alone over the card background.
                state.artworkUrl?.let {
                    WebImageHolder(
                        it,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .heightIn(min = scaleHeightDp(256))
                            .zIndex(0f)
                    )
                }
                // The panel is pinned to the bottom of the area at a fixed height. zIndex 1 keeps
                // it over the artwork, whose minimum height of 256 can reach under it.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(scaleHeightDp(110))
                        .background(themeColor9)
                        .zIndex(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The branches are checked in order. While isLoading is true the loader shows
                    // even if a barcode is present. A null barcode with isLoading false shows the
                    // error. Any non-null barcode shows the image.
                    if (state.isLoading) {
                        CircularLoader()
                    } else if (state.barcode != null) {
                        // let gives a non-null local for the barcode, whose content becomes a
                        // bitmap stretched with FillBounds to the panel width.
                        state.barcode?.let { barcode ->
                            BitmapImage(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth()
                                    .height(scaleHeightDp(56)),
                                scale = ContentScale.FillBounds,
                                content = barcode.content
                            )
                            // The label and value appear only when formattedBarcode is non-null.
                            // Otherwise this row stays as empty padding under the image.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(scaleHeightDp(15)),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top
                            ) {
                                state.formattedBarcode?.let {
                                    Text(
                                        text = stringResource(R.string.barcode_number),
                                        color = themeColor10,
                                        style = typography.labelRegular().copy(fontSize = fixedSp(14))
                                    )
                                    Text(
                                        text = it,
                                        color = themeColor10,
                                        style = typography.labelRegular().copy(fontSize = fixedSp(14))
                                    )
                                }
                            }
                        }
                    } else {
                        // Retry calls the same loadBarcode used for the first load, so the panel
                        // moves to the loader or barcode branch as the state changes.
                        ErrorWithRetry(
                            errorMessage = stringResource(R.string.barcode_error_message),
                            onRetry = onRetry
                        )
                    }
                }
            }
        }
    }
    // Load member info, barcode and artwork once when the card first appears
    LaunchedEffect(Unit) {
        // With Unit as key, the effect does not restart on recomposition; it runs again only if
        // the card leaves composition and comes back. The callbacks are plain functions, so each
        // returns before the next is called.
        onLoadMemberInfo()
        onRetry()
        onLoadBackgroundArtwork()
    }
}
