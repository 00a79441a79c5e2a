/*
 * Runs the EV charging onboarding flow and exposes its progress to the UI. A `StateFlow` holds the
 * loading status and whether the terms are shown, while one-shot navigation goes out on a shared
 * flow of actions. The flow starts from init: member validation runs first, and on success the EV
 * account is checked by the member's number. An `EvException` from that check shows the terms, and
 * agreeing to them creates the account. An account that is found is compared with the member's
 * details, which leads either to navigation or to an update.
 */
package com.renrivio.ev.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.basic.net.DataState
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.ev.main.event.EvAction
import com.renrivio.ev.main.event.EvEvent
import com.renrivio.ev.main.event.EvState
import com.renrivio.ev.validation.domain.EvErrorCode
import com.renrivio.ev.validation.domain.EvException
import com.renrivio.ev.validation.domain.EvValidator
import com.renrivio.ev.webView.domain.EvChargerValidator
import com.renrivio.repo.ev.model.EvMemberAccount
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class EvViewModel(
    private val evValidator: EvValidator,
    private val evChargerValidator: EvChargerValidator
) :
    ViewModel() {
    /**
     * Every write goes through `update` with `copy`, so changing one field keeps the others.
     */
    private val mutableState = MutableStateFlow(EvState())
    val state: StateFlow<EvState> = mutableState.asStateFlow()

    /**
     * This has no replay, so a collector that subscribes late never receives actions emitted
     * before it subscribed.
     */
    private val mutableActions = MutableSharedFlow<EvAction>()
    val actions = mutableActions.asSharedFlow()

    /**
     * Validation waits until the UI starts collecting actions, so the actions it emits are
     * seen.
     */
    init {
        viewModelScope.launch {
            mutableActions.subscriptionCount.first { it > 0 }
            validateMemberForDriivz()
        }
    }

    /**
     * It launches its own coroutine in `viewModelScope`, so plain callers and the suspending steps
     * below can both use it.
     */
    fun changeLoadingStatus(loadingStatus: LoadingStatus) {
        viewModelScope.launch {
            mutableState.update { previousState ->
                previousState.copy(
                    loadingStatus = loadingStatus
                )
            }
        }
    }

    /**
     * This is reached only from the terms agreement in `onEvent`. A null member makes `!!` throw
     * inside the coroutine that `onEvent` launched with `CoroutineHandler.exceptionHandler`. On
     * success only navigation is emitted and the loading status stays `SETTING_UP_ACCOUNT`.
     */
    private suspend fun createEvAccountDetails() {
        changeLoadingStatus(LoadingStatus.SETTING_UP_ACCOUNT)

        val memberInfo = evChargerValidator.getMember()
        val response = evChargerValidator.createEvMember(memberInfo!!)

        when (response) {
            is DataState.Error -> changeLoadingStatus(LoadingStatus.API_ERROR)

            is DataState.Success -> {
                mutableActions.emit(EvAction.NavigateToDriivs)
            }
        }
    }

    /**
     * Errors reset the status to `IDLE` before routing. `EV_MOBILE_NOT_SIGNED_IN` routes to OTP
     * validation. Any other `EvException` code goes to the error screen with that code, and a
     * non-`EvException` error goes there with `EV_GENERIC_ERROR`. Success moves on to the account
     * check.
     */
    private suspend fun validateMemberForDriivz() {
        changeLoadingStatus(LoadingStatus.LOADING_EV_CHARGING)
        val result = evValidator.validateMember()
        when (result) {
            is DataState.Error -> {
                changeLoadingStatus(LoadingStatus.IDLE)
                if (result.exception is EvException) {
                    val code: EvErrorCode = (result.exception as EvException).errorCode2
                    if (code == EvErrorCode.EV_MOBILE_NOT_SIGNED_IN) {
                        mutableActions.emit(EvAction.NavigateToMobileOtpValidation)
                    } else {
                        mutableActions.emit(EvAction.NavigateToEvAccountErrorScreen(code))
                    }
                } else {
                    mutableActions.emit(
                        EvAction.NavigateToEvAccountErrorScreen(EvErrorCode.EV_GENERIC_ERROR)
                    )
                }
            }

            is DataState.Success -> {
                validateEvAccount()
            }
        }
    }

    /**
     * This returns the launched `Job`. The terms flag is cleared before account creation starts,
     * so the terms are hidden while `SETTING_UP_ACCOUNT` shows.
     */
    fun onEvent(event: EvEvent) = viewModelScope.launch(CoroutineHandler.exceptionHandler) {
        when (event) {
            is EvEvent.OnTermsAndConditionsAgreement -> {
                mutableState.update { previousState ->
                    previousState.copy(
                        showTermsAndConditions = false
                    )
                }
                createEvAccountDetails()
            }
        }
    }

    /**
     * This follows the same pattern as account creation but calls the update endpoint instead.
     */
    private suspend fun updateEvAccountDetails() {
        changeLoadingStatus(LoadingStatus.SETTING_UP_ACCOUNT)

        val memberInfo = evChargerValidator.getMember()
        val response = evChargerValidator.updateEvMember(memberInfo!!)

        when (response) {
            is DataState.Error -> {
                changeLoadingStatus(LoadingStatus.API_ERROR)
                return
            }

            is DataState.Success -> {
                mutableActions.emit(EvAction.NavigateToDriivs)
                return
            }
        }
    }

    private suspend fun validateEvAccount() {
        changeLoadingStatus(LoadingStatus.LOADING_EV_CHARGING)
        val memberInfo = evChargerValidator.getMember()
        val result = evChargerValidator.validateEvMember(memberInfo!!.number)
        when (result) {
            is DataState.Error -> {
                // An `EvException` here leads to the terms and then account creation. Any other
                // error stops the flow with `API_ERROR`.
                if (result.exception is EvException) {
                    mutableState.update { previousState ->
                        previousState.copy(
                            loadingStatus = LoadingStatus.IDLE,
                            showTermsAndConditions = true
                        )
                    }
                } else {
                    mutableState.update { previousState ->
                        previousState.copy(
                            loadingStatus = LoadingStatus.API_ERROR
                        )
                    }
                }
                return
            }

            is DataState.Success -> {
                // Each field is lowercased and trimmed on both sides before comparing, so a first
                // name of " Ana " matches "ana". The member's `phoneNumber` is compared with the
                // account's `mobile`. If the second `getMember` returns null, the else branch
                // runs, and `updateEvAccountDetails` then throws at its `!!`.
                val evMemberAccount: EvMemberAccount = result.data!!
                val memberInfo = evChargerValidator.getMember()
                if (memberInfo != null && memberInfo.firstName.lowercase()
                        .trim() == evMemberAccount.firstName.lowercase()
                        .trim() && memberInfo.lastName.lowercase()
                        .trim() == evMemberAccount.lastName.lowercase()
                        .trim() && memberInfo.phoneNumber.lowercase()
                        .trim() == evMemberAccount.mobile.lowercase().trim()
                ) {
                    //if details match open Driivz Screen
                    mutableActions.emit(EvAction.NavigateToDriivs)
                    return
                } else {
                    //if details don't match then call update Api
                    updateEvAccountDetails()
                    return
                }
            }
        }
    }
}
