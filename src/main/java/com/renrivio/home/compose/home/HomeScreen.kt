/*
 * Builds the home screen as one scrolling column of sections, each drawn from a single snapshot of
 * the view model's screen state. Most taps become a HomeScreenEvent passed to model.onEvent; a few
 * also send an analytics event first, and a few dialog buttons do nothing. Dialogs, the EV panel
 * and optional cards appear only while their state flags are true. Effects run through
 * homeScreenEffects while the lifecycle is at least STARTED. Separate start and stop callbacks
 * notify the message-center manager, and the start callback also refreshes the hero article.
 */
package com.renrivio.home.compose.home

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.box.BoxItemHorizontalContainer
import com.renrivio.common.card.HeroTileCard
import com.renrivio.common.card.TrackYourPatrolCard
import com.renrivio.common.dialog.ActionSheetMessage
import com.renrivio.common.dialog.ActionSheetModal
import com.renrivio.common.dialog.ActionSheetOption
import com.renrivio.common.lifecycle.DisposableEffectWithLifeCycle
import com.renrivio.common.loader.CircularLoader
import com.renrivio.common.state.UiState
import com.renrivio.common.util.DateUtils
import com.renrivio.home.compose.common.ItemContainer.BoxItemContainer
import com.renrivio.home.compose.home.component.ClickableMobileNo
import com.renrivio.home.compose.home.component.GetInvolvedBanner
import com.renrivio.home.compose.home.component.HeroAndSliderLoader
import com.renrivio.home.compose.home.component.NotificationIndicator
import com.renrivio.home.compose.home.component.PersonalisedOfferCard
import com.renrivio.home.compose.home.component.PersonalisedOfferContent
import com.renrivio.home.compose.home.component.PersonalisedOfferDetail
import com.renrivio.home.compose.home.component.RsaBrokenAndWalletCard
import com.renrivio.home.compose.home.component.ExploreButtonsContainer
import com.renrivio.home.compose.home.component.SlideUpPanel
import com.renrivio.home.compose.home.event.HomeScreenEvent
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.featuredarticle.model.HeroBannerArticle
import com.renrivio.repo.member.model.RsaMemberType
import com.renrivio.repo.offer.model.PersonalisedOffer
import com.renrivio.repo.reco.model.Recommendation
import com.renrivio.repo.appconfig.model.BenefitButtonList
import com.renrivio.theme.bodySmallLight
import com.renrivio.theme.themeColor16
import com.renrivio.theme.themeColor7
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp
import com.evdenor.manager.EvdeNorManager

/**
 * Entry composable for the home screen. The navigator and analytics helper reach the effects
 * block, and the analytics helper also tags EV clicks. The view model defaults to hiltViewModel(),
 * so it is scoped to the hosting owner. The order of children in the column is the order on
 * screen.
 */
@Composable
fun showHomeScreen(
    fragmentNavigator: HomeNavigator,
    mAnalyticsUtils: AnalyticsUtils,
    model: HomeViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // The State holder itself, not its value, goes to the effects, so code running later reads the
    // newest state rather than the first snapshot.
    val stateObserver = model.screenState.collectAsStateWithLifecycle()
    val activeLifecycle = LocalLifecycleOwner.current.lifecycle
    val onEvent = model::onEvent
    val scrollState = rememberScrollState()
    // The constant key starts this effect once when the screen enters composition.
    // repeatOnLifecycle starts homeScreenEffects on each move to STARTED and cancels it when the
    // lifecycle drops below STARTED, so it does not run while the screen is stopped.
    LaunchedEffect(true) {
        activeLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            homeScreenEffects(
                model = model,
                scrollState = scrollState,
                heroState = stateObserver,
                context = context,
                analytics = mAnalyticsUtils,
                navigator = fragmentNavigator
            )
        }
    }
    // Read once per recomposition, so every section below renders from the same consistent
    // snapshot.
    val homeState = stateObserver.value
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .padding(bottom = scaleHeightDp(20))
    ) {
        Spacer(Modifier.height(scaleHeightDp(20)))
        // Rendered only while showTermsAndConditionsModal is true; it takes no layout space
        // otherwise.
        HomeScreenTermsConditions(onEvent = onEvent, show = homeState.showTermsAndConditionsModal)
        HomeScreenHeader(
            firstName = homeState.memberFirstName,
            memberNumber = homeState.memberNumber,
            isNotified = homeState.hasNotification,
            onEvent = onEvent
        )
        Spacer(Modifier.height(height = scaleHeightDp(24)))
        HomeScreenRsa(
            onEvent = onEvent,
            isActive = homeState.hasExistingJob,
            memberType = homeState.memberType,
            rsaDisableReason = homeState.rsaDisableReason,
            showRSADialog = homeState.showRsaDialog
        )
        // The EV row and the panel button below send the same OnClickContinueToEv event, but each
        // logs its own analytics name, so the two entry points can be told apart.
        HomeScreenEv(onClick = {
            mAnalyticsUtils.sendEvent(null, "home_ev_charge_click_m")
            onEvent(HomeScreenEvent.OnClickContinueToEv)
        }, show = homeState.showEvButton)
        Spacer(Modifier.height(scaleHeightDp(32)))
        HomeScreenPersonalizedOffer(
            onEvent = onEvent,
            showOffer = homeState.showPersonalisedOffer,
            showOfferDetails = homeState.showOfferDetails,
            personalisedOffer = homeState.personalisedOffer
        )
        HomeScreenMapCategory(onEvent = onEvent)
        Spacer(Modifier.height(scaleHeightDp(32)))
        HomeScreenHeroArticle(
            onEvent = onEvent,
            show = homeState.showHeroBannerArticle,
            heroArticle = homeState.heroBannerArticle,
        )
        // Inspired, benefits and latest articles share HomeScreenRecoArticle and differ only in
        // source state, sectionTag and view-all handling. Here the view-all text and link from the
        // section are forwarded unchanged.
        HomeScreenRecoArticle(
            state = homeState.inspiredArticle,
            onEvent = onEvent,
            onViewAllClick = { section, viewAllText, viewAllLink ->
                onEvent(
                    HomeScreenEvent.OnClickViewAllArticle(
                        sectionHeader = section,
                        title = viewAllText,
                        link = viewAllLink,
                        sectionTag = "inspired_article"
                    )
                )
            },
            modifier = Modifier
                .fillMaxWidth()
        )
        HomeScreenGetInvolved(onEvent = onEvent)
        HomeScreenExploreBenefits(
            uiState = homeState.benefitsBtnList,
            onEvent = onEvent
        )
        // Same wiring as the inspired section, tagged "featured_benefits". View-all appears only
        // if the recommendation carries a view-all link.
        HomeScreenRecoArticle(
            state = homeState.benefitsArticle,
            onEvent = onEvent,
            onViewAllClick = { section, viewAllText, viewAllLink ->
                onEvent(
                    HomeScreenEvent.OnClickViewAllArticle(
                        sectionHeader = section,
                        title = viewAllText,
                        link = viewAllLink,
                        sectionTag = "featured_benefits"
                    )
                )
            },
            modifier = Modifier
                .fillMaxWidth(),
        )
        // Latest articles force view-all on and mark cards shareable. The view-all handler drops
        // the text and link and sends null title and link, so the event handler must accept nulls
        // for this tag.
        HomeScreenRecoArticle(
            state = homeState.latestArticle,
            onEvent = onEvent,
            onViewAllClick = { section, _, _ ->
                onEvent(
                    HomeScreenEvent.OnClickViewAllArticle(
                        sectionHeader = section,
                        title = null,
                        link = null,
                        sectionTag = "latest_article"
                    )
                )
            },
            hasViewAll = true,
            isShareable = true,
            modifier = Modifier
                .padding(top = scaleHeightDp(32), bottom = scaleHeightDp(32))
                .fillMaxWidth(),
        )
    }

    // Emitted after the scrolling column and outside it, so the panel does not scroll with the
    // content. Dismiss and confirm each log their own analytics name before sending the event.
    SlideUpPanel(
        visible = homeState.showEvPanel,
        title = stringResource(id = R.string.home_ev_panel_title),
        buttonLabel = stringResource(id = R.string.home_ev_panel_button),
        onDismiss = {
            mAnalyticsUtils.sendEvent(null, "ev_charge_modal_cancel_m")
            onEvent(HomeScreenEvent.OnDismissEvPanel)
        },
        onButtonClick = {
            mAnalyticsUtils.sendEvent(null, "ev_charge_now_modal_click_m")
            onEvent(HomeScreenEvent.OnClickContinueToEv)
        }
    )
    // The start callback reads stateObserver.value at call time, not the captured homeState, so it
    // sees a contactId loaded after composition. A blank id skips the refetch. For example, a
    // start before the member loads does nothing, and a later start with id "C1" calls
    // getHeroArticle("C1").
    DisposableEffectWithLifeCycle(
        onStart = {
            EvdeNorManager.getInstance(context).onMessageCenterViewVisible()
            if (stateObserver.value.contactId.isNotBlank()) {
                model.getHeroArticle(contactId = stateObserver.value.contactId)
            }
        },
        onStop = {
            EvdeNorManager.getInstance(context).onMessageCenterViewFinish()
        }
    )
}

/**
 * Header with the greeting, notification bell, profile icon and membership number. Row weights use
 * fill = false, so each side takes at most its share of the width. With 312dp available, the
 * greeting gets up to 312 × 2.5 / 3.5 ≈ 223dp and the icons up to ≈ 89dp. A longer name is cut to
 * one ellipsized line.
 */
@Composable
fun HomeScreenHeader(
    firstName: String,
    memberNumber: String,
    isNotified: Boolean,
    onEvent: (HomeScreenEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = scaleWidthDp(24), vertical = scaleHeightDp(4))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2.5f, fill = false)
            ) {
                Text(
                    text = "Hi $firstName",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = typography.h3
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The trailing lambda is the bell's click handler; the isNotified flag goes in as
                // its first argument.
                NotificationIndicator(isNotified) {
                    onEvent(HomeScreenEvent.OnClickNotificationIcon)
                }
                // A Spacer with only padding has zero content, so it takes twice the padding
                // value, a square gap of 16 scaled units between bell and profile icon.
                Spacer(
                    modifier = Modifier
                        .padding(scaleWidthDp(8))
                        .background(Color.Cyan)
                )
                // Clipping before clickable keeps the touch ripple inside the circle around the
                // icon.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable {
                            onEvent(HomeScreenEvent.OnClickProfile)
                        }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.profile_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .size(scaleWidthDp(23), scaleHeightDp(23))
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(scaleHeightDp(3)))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.home_membership_label),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = bodySmallLight(typography = typography)
            )
            // Same padding-only spacer trick: 6 on each side gives a 12-unit gap before the
            // number.
            Spacer(modifier = Modifier.padding(scaleWidthDp(6)))
            // The copy event carries the same member number that is displayed, so what is copied
            // matches what the user sees.
            ClickableMobileNo(memberNumber) { onEvent(HomeScreenEvent.OnClickCopyNumber(memberNumber)) }
        }
    }
}

/**
 * Terms modal that the user cannot dismiss casually. Back press and outside taps are disabled and
 * onDismiss does nothing, so it stays until a choice sets the show flag false. The read-terms
 * link, agree and disagree each send their own event.
 */
@Composable
fun HomeScreenTermsConditions(
    onEvent: (HomeScreenEvent) -> Unit,
    show: Boolean
) {
    if (show) {
        val modalTitle = stringResource(R.string.terms_and_conditions_title)
        ActionSheetModal(
            title = modalTitle,
            content = {
                ActionSheetMessage(
                    stringResource(R.string.terms_and_conditions_desc),
                    stringResource(R.string.read_terms_and_condition),
                    true
                ) {
                    onEvent(HomeScreenEvent.OnClickReadTermsCondition)
                }
            },
            primaryOption = ActionSheetOption(
                stringResource(id = R.string.i_agree),
            ) {
                onEvent(HomeScreenEvent.OnClickAgreeTermsCondition)
            },
            secondaryOption = ActionSheetOption(
                stringResource(id = R.string.do_not_agree),
            ) {
                onEvent(HomeScreenEvent.OnClickDisagreeTermsCondition)
            },
            onDismiss = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        )
    }
}

@Composable
fun HomeScreenEv(
    onClick: () -> Unit,
    show: Boolean
) {
    // With show false nothing is emitted, and the row takes no space.
    if (show) BoxItemHorizontalContainer(
        modifier = Modifier
            .padding(horizontal = scaleWidthDp(24))
            .padding(top = scaleHeightDp(16)),
        title = stringResource(R.string.home_ev_button_title),
        onClick = onClick,
        leadingImage = {
            Image(
                painter = painterResource(id = R.drawable.ic_ev_charging),
                contentDescription = null
            )
        },
        tailIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null
            )
        }
    )
}

/**
 * The when on memberType only selects which dialog to show, and every branch needs showRSADialog
 * as well. In every branch, back press, an outside tap or dismissal sends OnClickCloseRsaDialog.
 * The patrol and RSA/wallet cards below render for every member type.
 */
@Composable
fun HomeScreenRsa(
    onEvent: (HomeScreenEvent) -> Unit,
    isActive: Boolean,
    memberType: RsaMemberType,
    rsaDisableReason: String,
    showRSADialog: Boolean
) {
    when (memberType) {
        // Non-RSA members get an upgrade prompt whose primary button sends OnClickMemberHotline;
        // its cancel lambda is empty.
        RsaMemberType.NonRsaMember -> {
            if (showRSADialog) {
                ActionSheetModal(
                    content = {
                        ActionSheetMessage(stringResource(id = R.string.upgrade_string_message))
                    },
                    primaryOption = ActionSheetOption(stringResource(id = R.string.upgrade_string_call)) {
                        onEvent(HomeScreenEvent.OnClickMemberHotline)
                    },
                    secondaryOption = ActionSheetOption(
                        stringResource(id = R.string.cancel),
                    ) {},
                    onDismiss = {
                        onEvent(HomeScreenEvent.OnClickCloseRsaDialog)
                    },
                    properties = DialogProperties(
                        dismissOnBackPress = true,
                        dismissOnClickOutside = true
                    )
                )
            }
        }

        // NCO-only members see an informational message; the OK lambda is empty.
        RsaMemberType.OnlyNCOBlueMember -> {
            if (showRSADialog) {
                ActionSheetModal(
                    content = {
                        ActionSheetMessage(stringResource(id = R.string.nco_only_message))
                    },
                    primaryOption = ActionSheetOption(stringResource(id = R.string.ok)) {},
                    onDismiss = {
                        onEvent(HomeScreenEvent.OnClickCloseRsaDialog)
                    },
                    properties = DialogProperties(
                        dismissOnBackPress = true,
                        dismissOnClickOutside = true
                    )
                )
            }
        }

        // RSA members see rsaDisableReason, a string from state rather than a resource, so the
        // model controls the wording.
        RsaMemberType.RsaMember -> {
            if (showRSADialog) {
                ActionSheetModal(
                    content = {
                        ActionSheetMessage(rsaDisableReason)
                    },
                    primaryOption = ActionSheetOption(stringResource(id = R.string.ok)) {},
                    onDismiss = {
                        onEvent(HomeScreenEvent.OnClickCloseRsaDialog)
                    },
                    properties = DialogProperties(
                        dismissOnBackPress = true,
                        dismissOnClickOutside = true
                    )
                )
            }
        }


    }
    Column(
        modifier = Modifier
            .padding(horizontal = scaleWidthDp(24)),
    ) {
        // The patrol tracking card shows only when an existing job is active, the same flag that
        // colours the tile below.
        TrackYourPatrolCard(isVisible = isActive) {
            onEvent(HomeScreenEvent.OnClickTrackMyPatrol)
        }
        // An active job switches the tile background to themeColor16; otherwise themeColor7.
        val heroTileBoxColor = if (isActive) themeColor16 else themeColor7
        // The new-request event carries memberType, the same value that chose the dialog above.
        RsaBrokenAndWalletCard(
            backgroundColor = heroTileBoxColor,
            onClickNewRsaCard = { onEvent(HomeScreenEvent.OnClickRsaNewRequest(memberType)) },
            onClickWalletCard = {
                onEvent(HomeScreenEvent.OnClickWallet)
            }
        )
    }
}

/**
 * Personalised offer card and its detail dialog, both gated on a non-null offer. When the offer is
 * null nothing renders, even with showOffer true. The detail dialog depends only on
 * showOfferDetails, not on showOffer, so it can show while the card is animated out.
 */
@Composable
fun HomeScreenPersonalizedOffer(
    onEvent: (HomeScreenEvent) -> Unit,
    showOffer: Boolean,
    showOfferDetails: Boolean,
    personalisedOffer: PersonalisedOffer?
) {
    personalisedOffer?.let { offer ->
        AnimatedVisibility(
            visible = showOffer,
            enter = scaleIn(),
            exit = scaleOut()
        ) {
            Column(
                modifier = Modifier.padding(
                    start = scaleWidthDp(24),
                    end = scaleWidthDp(24),
                    bottom = scaleHeightDp(32)
                )
            ) {
                Text(
                    text = stringResource(R.string.personalised_offers),
                    style = typography.h3,
                    lineHeight = scaleHeightSp(32),
                    maxLines = 1,
                    modifier = Modifier.padding(bottom = scaleHeightDp(15))
                )
                // The description joins the short text with the formatted end date. A short text
                // of "10c off" gives "10c off. Expires " followed by the date in
                // DateUtils.dateFormat. The three click handlers are built by factory calls during
                // composition and passed in as functions.
                PersonalisedOfferCard(
                    title = offer.title,
                    description = offer.shortDescription + ". Expires " + DateUtils.dateFormat.format(
                        offer.endDate
                    ),
                    imageUrl = offer.thumbnail,
                    onClickRedeem = HomeScreenPersonalizedOfferRedeem(onEvent, offer),
                    onClickFuelLocation = HomeScreenFuelLocationClick(onEvent),
                    onClickDetails = HomeScreenOfferDetailsClick(onEvent)
                )
            }
        }
        if (showOfferDetails) {
            val redeemInfo = offer.redeemInfo
            val termsAndCondition = offer.termsAndConditions
            // The dialog lists three blocks in order: the offer's long description, its redeem
            // info, then its terms and conditions.
            PersonalisedOfferDetail(
                onDismiss = {
                    onEvent(HomeScreenEvent.OnClickCloseOfferDetails)
                }, header = stringResource(R.string.home_offer_dialog_header),
                offer1 = PersonalisedOfferContent(
                    title = offer.title, description = offer.longDescription
                ), offer2 = PersonalisedOfferContent(
                    title = redeemInfo.title, description = redeemInfo.description
                ), offer3 = PersonalisedOfferContent(
                    title = termsAndCondition.title, description = termsAndCondition.description
                )
            )
        }
    }
}

/**
 * Three equal-weight tiles separated by 12-unit spacers. With 312dp available, each tile gets (312
 * − 24) / 3 = 96dp. Each tile sends OnClickNearCategory with its own PoiCategory.
 */
@Composable
fun HomeScreenMapCategory(onEvent: (HomeScreenEvent) -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = scaleWidthDp(24)),
    ) {
        Text(
            text = stringResource(R.string.home_near_title), modifier = Modifier.padding(
                bottom = scaleHeightDp(15)
            ), maxLines = 1, style = typography.h3
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BoxItemContainer(
                modifier = Modifier.weight(1f),
                onClick = {
                    onEvent(HomeScreenEvent.OnClickNearCategory(PoiCategory.FUEL))
                },
                image = painterResource(id = R.drawable.ic_fuel),
                imageModifier = Modifier.size(scaleWidthDp(30), scaleHeightDp(30)),
                label = stringResource(R.string.home_near_fuel)
            )
            Spacer(
                Modifier.width(
                    scaleWidthDp(12)
                )
            )
            BoxItemContainer(
                modifier = Modifier.weight(1f),
                onClick = {
                    onEvent(HomeScreenEvent.OnClickNearCategory(PoiCategory.FOOD_AND_DRINK))
                },
                image = painterResource(id = R.drawable.ic_food_dining),
                imageModifier = Modifier.size(scaleWidthDp(30), scaleHeightDp(30)),
                label = stringResource(R.string.home_near_food_dinning)
            )
            Spacer(
                Modifier.width(
                    scaleWidthDp(12)
                )
            )
            BoxItemContainer(
                modifier = Modifier.weight(1f),
                onClick = {
                    onEvent(HomeScreenEvent.OnClickNearCategory(PoiCategory.ATTRACTION))
                },
                image = painterResource(id = R.drawable.ic_attractions),
                imageModifier = Modifier.size(scaleWidthDp(30), scaleHeightDp(30)),
                label = stringResource(R.string.home_near_attractions)
            )
        }
    }
}

/**
 * Hero banner shown inside AnimatedVisibility on show. Inside it, a loader takes the place of the
 * card until both the article and its content are non-null. A null heading becomes an empty title.
 */
@Composable
fun HomeScreenHeroArticle(
    onEvent: (HomeScreenEvent) -> Unit,
    show: Boolean,
    heroArticle: HeroBannerArticle?,
    context: Context = LocalContext.current
) {
    AnimatedVisibility(
        visible = show, enter = scaleIn(), exit = scaleOut()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = scaleHeightDp(32),
                    start = scaleWidthDp(24),
                    end = scaleWidthDp(24)
                ), contentAlignment = Alignment.Center
        ) {
            val content = heroArticle?.content
            if (heroArticle == null || content == null) {
                CircularLoader(
                    modifier = Modifier.size(40.dp),
                )
            } else {
                // onClickCard builds the handler with HomeScreenHeroArticleClick and invokes it
                // straight away, so a new handler is made on each tap from the current article and
                // content.
                HeroTileCard(
                    imageUrl = content.imageLink,
                    title = heroArticle.heading ?: "",
                    subtitle = content.title,
                    badge = content.tagText,

                    onClickCard = {
                        HomeScreenHeroArticleClick(onEvent, heroArticle, content)()
                    }
                )
                // The constant key runs the display tracking once each time the card branch enters
                // composition. It runs again if the loader or hidden state takes over and the card
                // comes back, but not when a different non-null article replaces one already on
                // screen.
                LaunchedEffect(key1 = true) {
                    trackHeroArticleDisplay(heroArticle, context)
                }
            }
        }
    }
}

/**
 * Shared renderer for recommendation sections. showViewAll uses hasViewAll when given; otherwise
 * it is true only for a non-empty viewAllLink. With hasViewAll null and the link "" or null, it is
 * false. A null isShareable is treated as false on card clicks.
 */
@Composable
private fun HomeScreenRecoArticle(
    state: UiState,
    onEvent: (HomeScreenEvent) -> Unit,
    onViewAllClick: ((String, String, String) -> Unit)? = null,
    hasViewAll: Boolean? = null,
    isShareable: Boolean? = false,
    modifier: Modifier
) {
    // The state is converted with Recommendation as the type, and its data is cast back to a
    // nullable Recommendation for the loader.
    val recommendationState = UiState.toParams<Recommendation>(state)
    val articleList = recommendationState.data as Recommendation?
    val showViewAll = hasViewAll ?: !articleList?.viewAllLink.isNullOrEmpty()
    HeroAndSliderLoader(
        modifier = modifier,
        visible = recommendationState.showUi,
        recommendation = articleList,
        onClickCard = { section, title, pageLink, tagText ->
            onEvent(
                HomeScreenEvent.OnClickRecommendationCard(
                    section = section,
                    title = title,
                    link = pageLink,
                    isShareable = isShareable ?: false,
                    tagText = tagText
                )
            )
        },
        onViewAllClick = { section, viewAllText, viewAllLink ->
            onViewAllClick?.invoke(section, viewAllText, viewAllLink)
        },
        showViewAll = showViewAll
    )
}

/**
 * Explore-benefits buttons. The whole converted params object, not just its data, is passed as
 * buttonState. A click sends the button's url as endPoint and its title as label. This section's
 * padding uses plain dp rather than the scaled helpers used elsewhere.
 */
@Composable
fun HomeScreenExploreBenefits(
    uiState: UiState, onEvent: (HomeScreenEvent) -> Unit
) {
    val articleList = UiState.toParams<BenefitButtonList>(uiState)
    ExploreButtonsContainer(
        title = stringResource(R.string.home_explore_offer),
        buttonState = articleList,
        onClickButton = { url, title ->
            onEvent(
                HomeScreenEvent.OnClickBenefitsItem(
                    endPoint = url, label = title
                )
            )
        },
        boxModifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 32.dp)

    )
}

@Composable
fun HomeScreenGetInvolved(onEvent: (HomeScreenEvent) -> Unit) {
    // The same localised title is both displayed and sent in OnClickGetInvolved, so the event
    // carries the text the user saw.
    val title = stringResource(R.string.home_get_involved_title)
    val description = stringResource(R.string.home_get_involved_description)
    GetInvolvedBanner(title = title, description = description) {
        onEvent(HomeScreenEvent.OnClickGetInvolved(title))
    }
}
