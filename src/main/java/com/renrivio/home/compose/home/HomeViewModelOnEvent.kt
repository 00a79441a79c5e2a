/*
 * Routes every home-screen event to one of three kinds of response: a one-shot action emitted on
 * the view model's mutableActions, a copy-update of homeScreenState, or work launched in
 * viewModelScope so onEvent returns without waiting for it. Several branches combine these, such
 * as setting a flag and then emitting. Dialog and panel flags come in pairs of events, one setting
 * and one clearing them, so the state stays in step with what the screen shows.
 */
package com.renrivio.home.compose.home

import androidx.lifecycle.viewModelScope
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.home.compose.home.event.HomeScreenAction
import com.renrivio.home.compose.home.event.HomeScreenEvent
import com.renrivio.repo.member.model.RsaMemberType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The reducer for [HomeScreenEvent]. Each branch either emits the
 * matching [HomeScreenAction] or updates the screen state.
 */
internal suspend fun onEvent(
    event: HomeScreenEvent,
    viewModel: HomeViewModel,
) {
    when (event) {
        HomeScreenEvent.OnClickProfile -> {
            viewModel.mutableActions.emit(HomeScreenAction.NavigateToProfile)
        }

        HomeScreenEvent.OnClickNotificationIcon -> {
            viewModel.mutableActions.emit(HomeScreenAction.NavigateToNotification)
        }

        is HomeScreenEvent.OnClickCopyNumber -> {
            viewModel.mutableActions.emit(HomeScreenAction.CopyMemberNumber(event.number))
        }

        HomeScreenEvent.OnClickWallet -> {
            viewModel.mutableActions.emit(HomeScreenAction.NavigateToWallet)
        }

        HomeScreenEvent.OnClickTrackMyPatrol -> {
            viewModel.mutableActions.emit(HomeScreenAction.NavigateToTrackMyPatrol)
        }

        is HomeScreenEvent.OnClickNearCategory -> {
            viewModel.mutableActions.emit(
                HomeScreenAction.NavigateToMapTab(category = event.category),
            )
        }

        HomeScreenEvent.OnClickCloseRsaDialog -> {
            // Clears the flag that the non-member branch of OnClickRsaNewRequest sets.
            viewModel.homeScreenState.update { it.copy(showRsaDialog = false) }
        }

        HomeScreenEvent.OnClickMemberHotline -> {
            viewModel.mutableActions.emit(HomeScreenAction.OpenMemberHotline)
        }

        HomeScreenEvent.OnClickFuelLocation -> {
            viewModel.mutableActions.emit(HomeScreenAction.NavigateLinkToMap)
        }

        is HomeScreenEvent.OnClickRedeem -> {
            viewModel.mutableActions.emit(
                HomeScreenAction.NavigateToMembershipCard(
                    title = event.title,
                    card = event.card,
                ),
            )
        }

        HomeScreenEvent.OnClickCloseOfferDetails -> {
            // Undoes the flag set by OnClickOfferDetails without emitting any action.
            viewModel.homeScreenState.update {
                it.copy(showOfferDetails = false)
            }
        }

        is HomeScreenEvent.OnClickBenefitsItem -> {
            // The endPoint and label come straight from the tapped benefits item.
            viewModel.mutableActions.emit(
                HomeScreenAction.NavigateToExploreBenefits(
                    endPoint = event.endPoint,
                    label = event.label,
                ),
            )
        }

        is HomeScreenEvent.OnClickGetInvolved -> {
            viewModel.mutableActions.emit(HomeScreenAction.NavigateToCommunityTab(event.title))
        }

        HomeScreenEvent.OnClickReadTermsCondition -> {
            viewModel.mutableActions.emit(HomeScreenAction.NavigateToTermsAndConditionsWebViewPage)
        }

        is HomeScreenEvent.OnClickHeroArticle -> {
            viewModel.mutableActions.emit(
                HomeScreenAction.NavigateToHeroArticle(
                    id = event.id,
                    title = event.title,
                    contentType = event.contentType,
                    tagText = event.tagText,
                ),
            )
        }

        is HomeScreenEvent.OnClickRecommendationCard -> {
            // All five fields of the card event are copied into the action unchanged.
            viewModel.mutableActions.emit(
                HomeScreenAction.NavigateToRecommendationArticle(
                    section = event.section,
                    title = event.title,
                    link = event.link,
                    isShareable = event.isShareable,
                    tagText = event.tagText,
                ),
            )
        }

        is HomeScreenEvent.OnClickOfferDetails -> {
            // The flag is set before OpenDetailsModal is emitted, so state already reports the
            // details as shown when the action is handled.
            viewModel.homeScreenState.update {
                it.copy(showOfferDetails = true)
            }
            viewModel.mutableActions.emit(HomeScreenAction.OpenDetailsModal)
        }

        is HomeScreenEvent.OnClickRsaNewRequest -> {
            // Only RsaMember takes the loading path, and every other member type just gets the RSA
            // dialog; loadRsaState runs in its own coroutine, so this branch returns at once.
            if (event.memberType == RsaMemberType.RsaMember) {
                viewModel.viewModelScope.launch { viewModel.loadRsaState() }
            } else {
                viewModel.homeScreenState.update {
                    it.copy(showRsaDialog = true)
                }
            }
        }

        HomeScreenEvent.OnClickAgreeTermsCondition -> {
            // The terms modal is hidden before anything else, and the EV panel fetch is launched
            // with the shared exception handler so a failure there does not escape this coroutine.
            viewModel.homeScreenState.update { it.copy(showTermsAndConditionsModal = false) }
            // Record the agreement before loading the EV panel state.
            viewModel.globalDataSource.acceptTerms()
            viewModel.viewModelScope.launch(CoroutineHandler.exceptionHandler) {
                viewModel.getEvPanelState()
            }
        }

        HomeScreenEvent.OnClickDisagreeTermsCondition -> {
            // Declining the terms clears the member session before ForceToLogout is emitted, so
            // the session is already gone when the logout action is handled.
            viewModel.memberData.clearSession()
            viewModel.mutableActions.emit(HomeScreenAction.ForceToLogout)
        }

        is HomeScreenEvent.OnClickViewAllArticle -> {
            // launchArticleSection throws for an unknown section tag; running it in a launched
            // coroutine with the shared handler keeps that exception away from onEvent's caller.
            viewModel.viewModelScope.launch(CoroutineHandler.exceptionHandler) {
                launchArticleSection(
                    requestedSectionTag = event.sectionTag,
                    viewModel = viewModel,
                    sectionHeader = event.sectionHeader,
                    title = event.title,
                    link = event.link,
                )
            }
        }

        HomeScreenEvent.OnDismissEvPanel -> {
            viewModel.homeScreenState.update { it.copy(showEvPanel = false) }
        }

        HomeScreenEvent.OnClickContinueToEv -> {
            // Hides the panel as OnDismissEvPanel does, then also navigates to the EV screen.
            viewModel.homeScreenState.update { it.copy(showEvPanel = false) }
            viewModel.mutableActions.emit(HomeScreenAction.NavigateToEv)
        }
    }
}
