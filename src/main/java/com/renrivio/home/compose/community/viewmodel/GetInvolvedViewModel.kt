/*
 * Loads the member from MemberData, stores its contactId in screen state, then fetches the
 * volunteer and opportunities URLs for that contact and stores those too. UI clicks arrive through
 * onEvent and turn into one-off navigation actions on a shared flow. A reload event raises the
 * loading flag and fetches the URLs again. When it carries a title, it then emits a volunteer
 * navigation with the fresh link. All work runs in viewModelScope with
 * CoroutineHandler.exceptionHandler as context.
 */
package com.renrivio.home.compose.community.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.basic.net.DataState
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.domain.appconfig.AppConfigData
import com.renrivio.domain.member.MemberData
import com.renrivio.home.compose.community.event.CommunityScreenAction
import com.renrivio.home.compose.community.event.CommunityScreenEvent
import com.renrivio.home.compose.community.event.CommunityScreenState
import com.renrivio.repo.appconfig.model.GetInvolvedUrl
import com.renrivio.repo.member.model.Member
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The init block starts loading as soon as an instance is built, so both data sources must be
 * usable at construction.
 */
class GetInvolvedViewModel(
    private val memberData: MemberData,
    private val appConfigData: AppConfigData
): ViewModel() {

    // region FIELDS
    private val stateFlow = MutableStateFlow(value = CommunityScreenState())
    /**
     * Read-only view for the screen; every change goes through stateFlow.update, which applies
     * each copy atomically so concurrent coroutines don't overwrite each other.
     */
    val state = stateFlow.asStateFlow()

    /**
     * No replay and no buffer: with no collector an emitted action is dropped, and with collectors
     * emit suspends until they take it.
     */
    private val actionEvents = MutableSharedFlow<CommunityScreenAction>()
    val actions = actionEvents.asSharedFlow()
    // endregion

    init {
        // get contactId from MemberData
        viewModelScope.launch(context = CoroutineHandler.exceptionHandler) {
            launch {
                viewModelScope.launch(context = CoroutineHandler.exceptionHandler) {
                    // Only the two DataState outcomes are handled here.
                    when (val result = memberData.getMember()){
                        is DataState.Error -> {
                            // On failure no URL request follows, so showGetInvolveLoading keeps its current
                            // value.
                            stateFlow.update { state ->
                                state.copy(contactId = "")
                            }
                        }
                        is DataState.Success -> {
                            // The Success payload is cast to Member; a payload of another type
                            // throws, and the exception handler receives it.
                            val memberResult = result.data as Member
                            stateFlow.update { state ->
                                state.copy(contactId = memberResult.contactId)
                            }
                            // No title is passed here, so the URLs only land in state and no
                            // navigation action is emitted.
                            getVolunteerUrl(contactId = memberResult.contactId)
                        }
                    }
                }
            }
        }
    }

    // region FUNCTIONS
    /**
     * Function to get urls to volunteer
     * @param contactId required for API call
     * @param title to be used for web page view, if required on button click
     */
    fun getVolunteerUrl(
        contactId: String,
        title: String? = null,
        isVolunteerNow: Boolean = false
    ) {
        viewModelScope.launch(context = CoroutineHandler.exceptionHandler) {
            // Both outcomes clear showGetInvolveLoading; on Error the previously stored URLs stay
            // unchanged.
            when (val getVolunteerUrlResult = appConfigData.getInvolvedUrl(contactId = contactId)) {
                is DataState.Error -> stateFlow.update { state -> state.copy(showGetInvolveLoading = false) }
                is DataState.Success -> {
                    // The Success payload is cast to GetInvolvedUrl in the same way as the Member
                    // payload.
                    val volunteerUrlResult = getVolunteerUrlResult.data as GetInvolvedUrl
                    val volunteerNow = volunteerUrlResult.volunteerUrl
                    val volunteerLater = volunteerUrlResult.opportunitiesUrl
                    stateFlow.update { state -> state.copy(
                        volunteerUrl = volunteerNow,
                        opportunitiesUrl = volunteerLater,
                        showGetInvolveLoading = false
                    ) }
                    // Navigation is emitted only when a title was given, and only after state
                    // already holds the new URLs.
                    title?.let {
                        // Example: isVolunteerNow = true picks volunteerUrl; false, the default,
                        // picks opportunitiesUrl.
                        val urlToNavigate = if (isVolunteerNow) volunteerNow else volunteerLater
                        actionEvents.emit(
                            value = CommunityScreenAction.NavigateToVolunteerWebPage(
                            title = it,
                            link = urlToNavigate
                        )) }
                }
            }
        }
    }

    /**
     * Function for implementation of UI events for the component
     */
    fun onEvent(event: CommunityScreenEvent) {
        // Each event runs in its own coroutine, so a suspended emit does not block the caller.
        viewModelScope.launch(context = CoroutineHandler.exceptionHandler) {
            // The else branch ignores any event other than these three.
            when (event) {
                is CommunityScreenEvent.OnClickArticleCard -> {
                    actionEvents.emit(value = CommunityScreenAction.NavigateToWebPage(
                        section = event.section,
                        title = event.title,
                        link = event.link
                    ))
                }
                is CommunityScreenEvent.OnClickVolunteer -> {
                    // Volunteer clicks already carry their link, so no URL request is made.
                    actionEvents.emit(
                        CommunityScreenAction.NavigateToVolunteerWebPage(
                            title = event.title,
                            link = event.link
                        )
                    )
                }
                is CommunityScreenEvent.OnReloadGetInvolvedUrl -> {
                    // mark as loading before the urls are requested again
                    stateFlow.update { state -> state.copy(showGetInvolveLoading = true) }
                    // This starts its own coroutine and returns at once, so showGetInvolveLoading stays true
                    // until that request finishes.
                    getVolunteerUrl(
                        contactId = event.contactId,
                        title = event.title,
                        isVolunteerNow = event.isVolunteerNow
                    )
                }

                else -> {}
            }
        }
    }
    // endregion
}
