/*
 * Renders a wallet discount card that shows a QR code and, when one exists, a personalised offer,
 * positioned within a stacked-card transition. The stateful entry point collects the view model's
 * UI state and passes it, with view model methods as callbacks, to a stateless content function.
 * That function picks a loader, an error with retry, or the QR image from the state, and shows
 * either a locations footer or an offer panel depending on whether an offer is present. It holds
 * one local flag that opens the offer detail dialog, and it starts both loads once when it enters
 * composition.
 */
package com.renrivio.wallet.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrivio.R
import com.renrivio.common.loader.CircularLoader
import com.renrivio.home.compose.home.component.PersonalisedOfferContent
import com.renrivio.home.compose.home.component.PersonalisedOfferDetail
import com.renrivio.theme.captionMedium
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp
import com.renrivio.theme.themeColor10
import com.renrivio.theme.themeColor16
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography
import com.renrivio.wallet.compose.component.BitmapImage
import com.renrivio.wallet.compose.component.CardHeader
import com.renrivio.wallet.compose.component.CardTransitionValue
import com.renrivio.wallet.compose.component.ErrorWithRetry
import com.renrivio.wallet.compose.component.WalletPersonalisedOffer
import com.renrivio.wallet.viewmodel.AmpolDiscountUiState
import com.renrivio.wallet.viewmodel.AmpolDiscountViewModel

/**
 * Passing loadQrCode as onRetry means that one function serves both as the retry action on the
 * error view and as the initial load fired from the content's launched effect.
 */
@Composable
fun AmpolDiscountCard(
    cardTransitionValue: CardTransitionValue,
    viewModel: AmpolDiscountViewModel = hiltViewModel(),
    onClick: () -> Unit,
    onClickLocations: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so state
    // emitted while the screen is stopped is not collected until it starts again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    AmpolDiscountCardContent(
        value = cardTransitionValue,
        state = uiState,
        onClick = onClick,
        onClickLocations = onClickLocations,
        onRetry = viewModel::loadQrCode,
        loadPersonalisedOffer = viewModel::loadPersonalisedOffer
    )
}

/**
 * Takes only state and callbacks, so it can be driven without a view model; value supplies
 * stacking order, vertical offset, scale and whether this card is the front one.
 */
@Composable
fun AmpolDiscountCardContent(
    value: CardTransitionValue,
    state: AmpolDiscountUiState,
    onClick: () -> Unit,
    onClickLocations: () -> Unit,
    onRetry: () -> Unit,
    loadPersonalisedOffer: () -> Unit
) {
    // remember keeps the dialog flag across recompositions but resets it to false when the card
    // leaves composition, so the detail dialog starts closed.
    val showPersonalisedOfferDetail = remember { mutableStateOf(false) }
    // zIndex and top padding place the card in the stack; for example, a yOffset of 40 pushes the
    // whole card and its offer panel 40 dp down.
    Box(
        modifier = Modifier
            .shadow(0.dp)
            .background(Color.Transparent)
            .zIndex(value.zIndex)
            .padding(
                top = value.yOffset.dp
            )
    ) {
        Column {
            // The click is enabled only while the card is not at the front, so onClick fires for a
            // card behind the front one and taps on the front card do nothing.
            Card(
                modifier = Modifier
                    .scale(value.scale)
                    .fillMaxWidth()
                    .clickable(enabled = !value.isFront, onClick = onClick),
                shape = RoundedCornerShape(10.dp),
                backgroundColor = themeColor16,
                elevation = 10.dp
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = scaleWidthDp(24), vertical = 0.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CardHeader(
                        stringResource(R.string.caltex_discount),
                        color = themeColor10,
                        iconRes = R.drawable.ic_fuel_logo_ampol,
                        contentDescription = "Ampol Logo"
                    )

                    Box(
                        modifier = Modifier
                            .padding(
                                top = scaleHeightDp(60),
                                bottom = scaleHeightDp(85)
                            )
                            .size(scaleWidthDp(210))
                            .background(
                                themeColor9,
                                RoundedCornerShape(20.dp)
                            )
                    ) {
                        // Loading is checked first, so a stale null qrCode during a reload shows
                        // the spinner rather than the error; the bitmap branch is reached only
                        // when qrCode was non-null in the check above.
                        if (state.isLoading) {
                            CircularLoader(
                                modifier = Modifier.align(Alignment.Center)
                            )
                        } else if (state.qrCode == null) {
                            ErrorWithRetry(
                                modifier = Modifier.align(Alignment.Center),
                                errorMessage = stringResource(R.string.barcode_error_message),
                                onRetry = onRetry
                            )
                        } else {
                            BitmapImage(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(scaleHeightDp(12)),
                                content = state.qrCode!!.qrCode
                            )
                        }
                    }

                    // Show footer only if no personalised offer
                    if (state.personalisedOffer == null) {
                        // The locations link here appears only without an offer, because the offer
                        // panel below receives the same onClickLocations callback.
                        Text(
                            text = stringResource(R.string.find_participating_locations),
                            modifier = Modifier
                                .padding(bottom = scaleHeightDp(33))
                                .clickable { onClickLocations() },
                            style = typography.captionMedium
                        )
                    }
                }
            }

            // The spacer of at least 18 dp is composed whenever an offer exists, even while the
            // panel itself is faded out because the card is not at the front.
            state.personalisedOffer?.let {
                Spacer(
                    modifier = Modifier.Companion.heightIn(
                        min = 18.dp
                    )
                )

                AnimatedVisibility(
                    visible = value.isFront,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Learn more only sets the flag; the dialog itself is composed outside the
                    // card's Box.
                    WalletPersonalisedOffer(
                        offer = it,
                        onClickLearnMore = {
                            showPersonalisedOfferDetail.value = true
                        },
                        onClickLocations = onClickLocations
                    )
                }
            }
        }
    }

    state.personalisedOffer?.let {
        // The dialog needs both a non-null offer and the flag; if the offer becomes null while it
        // is open, the dialog vanishes but the flag stays true, so it reappears when an offer
        // returns.
        if (showPersonalisedOfferDetail.value) PersonalisedOfferDetail(
            onDismiss = {
                showPersonalisedOfferDetail.value = false
            },
            header = stringResource(R.string.home_offer_dialog_header),
            offer1 = PersonalisedOfferContent(it.title, it.longDescription),
            offer2 = PersonalisedOfferContent(
                it.redeemInfo.title,
                it.redeemInfo.description
            ),
            offer3 = PersonalisedOfferContent(
                it.termsAndConditions.title,
                it.termsAndConditions.description
            )
        )
    }

    // With Unit as key, both loads run once each time this content enters composition, not on
    // recomposition or state changes.
    LaunchedEffect(Unit) {
        onRetry()
        loadPersonalisedOffer()
    }
}
