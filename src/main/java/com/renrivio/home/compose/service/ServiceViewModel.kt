/*
 * Drives the service screen: it loads the member once when created, keeps a single immutable
 * screen state (dialog flags, member number, member type, existing-job flag) and turns each UI
 * event into either a state change or a one-off action for the screen to perform. The screen reads
 * state from a StateFlow that always holds the latest copy, and reads actions from a SharedFlow
 * with no replay. An action emitted while nothing collects is therefore lost. Each event is
 * handled in its own coroutine on the view model scope. Availability and existing-job lookups run
 * in further launches, so their updates land after the handler that started them has returned.
 */
package com.renrivio.home.compose.service

import androidx.lifecycle.viewModelScope
import com.renrivio.basic.net.DataState
import com.renrivio.common.RsaAvailabilityState
import com.renrivio.common.RsaAvailable
import com.renrivio.common.RsaUnavailable
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.domain.member.MemberData
import com.renrivio.domain.rsa.RsaData
import com.renrivio.home.compose.MainNavigationViewModel
import com.renrivio.home.compose.service.event.ServiceScreenAction
import com.renrivio.home.compose.service.event.ServiceScreenEvent
import com.renrivio.home.compose.service.event.ServiceScreenState
import com.renrivio.repo.member.model.Member
import com.renrivio.repo.member.model.RsaMemberType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ServiceViewModel(
    private val memberData: MemberData,
    private val rsaData: RsaData
) : MainNavigationViewModel() {
    /**
     * Every write goes through update with copy, which retries atomically, so coroutines changing
     * different fields do not overwrite each other's changes.
     */
    private val mutableState = MutableStateFlow(ServiceScreenState())
    val state: StateFlow<ServiceScreenState> = mutableState.asStateFlow()

    /**
     * Created with no replay and no buffer: emit suspends until current collectors take the value,
     * and the value is dropped when no collector is present.
     */
    private val mutableActions = MutableSharedFlow<ServiceScreenAction>()
    val actions: SharedFlow<ServiceScreenAction> = mutableActions.asSharedFlow()

    init {
        // Failures not handled below go to the shared exception handler, not to the scope.
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            // On a failed member load, memberType becomes NonRsaMember and memberNumber keeps the
            // state's default, so later existing-job checks use that default.
            when (val memberState = memberData.getMember()) {
                is DataState.Error -> mutableState.update { it.copy(memberType = RsaMemberType.NonRsaMember) }
                is DataState.Success -> {
                    val member = memberState.data as Member
                    mutableState.update { it.copy(memberNumber = member.number, memberType = member.memberType) }
                    // The existing-job lookup starts only after a member has loaded, because it
                    // needs the member number.
                    launch {
                        hasMemberJobs(member.number)
                    }
                }
            }
        }
    }
    /**
     * Each call starts a new coroutine, so a slow branch does not hold up the next event.
     */
    fun onEvent(event: ServiceScreenEvent) {
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            when (event) {
                is ServiceScreenEvent.OnClickNonRsaOption -> {
                    // Opens only the see-option dialog and clears the other two dialogs and
                    // isBatteryRequest.
                    setDialogFlags(
                        showSeeOptionDialog = true,
                        showBatteryModal = false,
                        showRsaDialog = false,
                        isBatteryRequest = false,
                    )
                }

                is ServiceScreenEvent.OnClickNewBattery -> {
                    // Shows the battery modal and also emits a logging action for the click.
                    setDialogFlags(
                        showSeeOptionDialog = false,
                        showBatteryModal = true,
                        showRsaDialog = false,
                        isBatteryRequest = false,
                    )
                    mutableActions.emit(ServiceScreenAction.LogNewBatteryEventClick)
                }

                is ServiceScreenEvent.OnClickCloseRsaDialog -> {
                    // Closes all three dialogs and clears isBatteryRequest.
                    setDialogFlags(
                        showSeeOptionDialog = false,
                        showBatteryModal = false,
                        showRsaDialog = false,
                        isBatteryRequest = false,
                    )
                }

                is ServiceScreenEvent.OnClickMemberHotline -> mutableActions.emit(ServiceScreenAction.OpenMemberHotline)

                is ServiceScreenEvent.OnClickDialBookBattery -> mutableActions.emit(ServiceScreenAction.OpenDialBookBattery)

                is ServiceScreenEvent.OnClickDialRoadAssist -> mutableActions.emit(ServiceScreenAction.OpenDialRoadAssist)

                is ServiceScreenEvent.OnClickTrackMyPatrol -> mutableActions.emit(ServiceScreenAction.NavigateToTrackMyPatrol)

                is ServiceScreenEvent.OnClickNonRsaCompareOption -> {
                    // Closes every dialog before going to the comparison web page.
                    setDialogFlags(
                        showSeeOptionDialog = false,
                        showBatteryModal = false,
                        showRsaDialog = false,
                        isBatteryRequest = false,
                    )
                    mutableActions.emit(ServiceScreenAction.NavigateToCompareRsaWeb)
                }

                is ServiceScreenEvent.OnClickRsaNewRequest -> {
                    // Only RsaMember checks availability. Every other member type goes straight to
                    // the RSA dialog.
                    if (event.memberType == RsaMemberType.RsaMember) {
                        viewModelScope.launch {
                            // A failed availability lookup still opens the new-request page, so a
                            // lookup error does not block the request.
                            when (val rsaAvailabilityState = rsaData.getRsaAvailability()) {
                                is DataState.Error -> mutableActions.emit(ServiceScreenAction.NavigateToRsaPageNewRequest)

                                is DataState.Success -> when (val state =
                                    rsaAvailabilityState.data as RsaAvailabilityState) {
                                    is RsaUnavailable -> {
                                        // Shows the RSA dialog with the reason it is disabled.
                                        // Unlike setDialogFlags, this leaves isBatteryRequest at
                                        // its current value.
                                        mutableState.update {
                                            it.copy(
                                                showRsaDialog = true,
                                                showSeeOptionDialog = false,
                                                showBatteryModal = false,
                                                rsaDisableReason = state.reason
                                            )
                                        }
                                    }

                                    is RsaAvailable -> {
                                        mutableActions.emit(ServiceScreenAction.NavigateToRsaPageNewRequest)
                                    }
                                }
                            }
                        }
                    } else {
                        // Non-members see the RSA dialog with isBatteryRequest false.
                        // OnSelectBookNow sets the same dialog but with isBatteryRequest true.
                        setDialogFlags(
                            showSeeOptionDialog = false,
                            showBatteryModal = false,
                            showRsaDialog = true,
                            isBatteryRequest = false,
                        )
                    }
                }

                is ServiceScreenEvent.OnSelectBookNow -> {
                    // A member booking a battery closes every dialog and navigates. Any other
                    // member type gets the RSA dialog marked as a battery request.
                    if (event.memberType == RsaMemberType.RsaMember) {
                        setDialogFlags(
                            showSeeOptionDialog = false,
                            showBatteryModal = false,
                            showRsaDialog = false,
                            isBatteryRequest = false,
                        )
                        mutableActions.emit(ServiceScreenAction.NavigateToBookNowBattery)
                    } else {
                        setDialogFlags(
                            showSeeOptionDialog = false,
                            showBatteryModal = false,
                            showRsaDialog = true,
                            isBatteryRequest = true,
                        )
                    }
                }

                is ServiceScreenEvent.OnHandleUrl -> {
                    // Closes every dialog before leaving for a link.
                    setDialogFlags(
                        showSeeOptionDialog = false,
                        showBatteryModal = false,
                        showRsaDialog = false,
                        isBatteryRequest = false,
                    )
                    // Both branches pass the same values. A null title or URL becomes an empty
                    // string.
                    if (event.isDeepLink) {
                        mutableActions.emit(ServiceScreenAction.UseDeepLink(event.section, event.title.orEmpty(), event.pageUrl.orEmpty()))
                    } else {
                        mutableActions.emit(ServiceScreenAction.UseWebPage(event.section, event.title.orEmpty(), event.pageUrl.orEmpty()))
                    }
                }

                is ServiceScreenEvent.OnClickEVFuel -> {
                    mutableActions.emit(ServiceScreenAction.NavigateToMapTabEVFuel)
                }

                is ServiceScreenEvent.OnClickNearCategory -> {
                    // Carries the tapped category to the map tab.
                    mutableActions.emit(ServiceScreenAction.NavigateToMapTab(event.category))
                }

                is ServiceScreenEvent.OnClickEvCharge -> {
                    mutableActions.emit(ServiceScreenAction.NavigateToEv)
                }
            }
        }
    }


    /** Re-checks the member's existing job with the given number. */
    fun updateMemberNumber(memberNumber: String) = hasMemberJobs(memberNumber)

    /** On a tab re-tap: scrolls the page to the top and re-checks the existing job. */
    fun refresh() {
        // Runs the tab re-tap handling from MainNavigationViewModel before the check.
        onHomeTabClick()
        // Uses whatever member number is in state, which is still the default if the member has
        // not loaded or failed to load.
        hasMemberJobs(mutableState.value.memberNumber)
    }

    /**
     * Stores the result of isRsaEligible as hasExistingJob. A failed lookup is treated as no
     * existing job. Example: Success(true) sets hasExistingJob to true, and any Error sets it to
     * false. Returns at once; the update happens later in the launched coroutine.
     */
    fun hasMemberJobs(memberNumber: String) {
        viewModelScope.launch {
            when (val rsaEligibleState = rsaData.isRsaEligible(memberNumber)) {
                is DataState.Error -> {
                    mutableState.update {
                        it.copy(hasExistingJob = false)
                    }
                }

                is DataState.Success -> {
                    val result = rsaEligibleState.data as Boolean
                    mutableState.update {
                        it.copy(hasExistingJob = result)
                    }
                }
            }
        }
    }

    /**
     * Sets all four flags in one atomic update and leaves rsaDisableReason and the member fields
     * unchanged.
     */
    fun setDialogFlags(
        showSeeOptionDialog: Boolean,
        showBatteryModal: Boolean,
        showRsaDialog: Boolean,
        isBatteryRequest: Boolean
    ) {
        mutableState.update {
            it.copy(
                showSeeOptionDialog = showSeeOptionDialog,
                showBatteryModal = showBatteryModal,
                showRsaDialog = showRsaDialog,
                isBatteryRequest = isBatteryRequest
            )
        }
    }
}
