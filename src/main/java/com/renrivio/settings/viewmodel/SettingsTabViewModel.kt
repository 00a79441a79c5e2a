/*
 * Turns settings-screen actions into one stream of SettingsState events that the UI collects from
 * events. Each public method launches a coroutine in viewModelScope and emits a state. The IDM and
 * renewal paths first emit Loading, then await an RxJava single through the rx3 await bridge, and
 * emit either a result or a fallback state on failure. Sign-out takes two steps: signOut only
 * emits ToSignOut, while confirmSignOut clears the stored member and then emits ConfirmedSignOut.
 */
package com.renrivio.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.settings.domain.idm.IDMManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

class SettingsTabViewModel(
    private val mMemberRepo: MemberDataSource,
    private val mIdmManager: IDMManager
) : ViewModel() {

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the value,
     * and events emitted while nothing collects are dropped.
     */
    private val mutableEvents = MutableSharedFlow<SettingsState>()
    val events: SharedFlow<SettingsState> = mutableEvents.asSharedFlow()

    fun confirmSignOut() {
        viewModelScope.launch {
            // The member is cleared before ConfirmedSignOut is emitted, so a collector reacting to
            // that event no longer finds a stored member.
            mMemberRepo.clearMember()
            mutableEvents.emit(SettingsState.ConfirmedSignOut)
        }
    }

    fun signOut() {
        viewModelScope.launch {
            mutableEvents.emit(SettingsState.ToSignOut)
        }
    }

    fun dismiss() {
        viewModelScope.launch {
            mutableEvents.emit(SettingsState.Idle)
        }
    }

    fun openAccountDeletionPage() {
        viewModelScope.launch {
            mutableEvents.emit(SettingsState.OpenAccountDeletionPage)
        }
    }

    fun openIdmLoginPage(
        title: String,
        url: String,
        clientId: String
    ) {
        viewModelScope.launch {
            mutableEvents.emit(SettingsState.Loading)
            try {
                // Any exception from getting or awaiting the registration state leads to Idle
                // instead of the web page.
                val registrationState = mIdmManager.getRegistrationState(clientId).await()
                mutableEvents.emit(
                    SettingsState.IdmWebPage(title, url, registrationState)
                )
            } catch (e: Exception) {
                mutableEvents.emit(SettingsState.Idle)
            }
        }
    }

    fun openInAppBrowser(
        title: String,
        url: String
    ) {
        viewModelScope.launch {
            mutableEvents.emit(
                SettingsState.InAppBrowser(title, url)
            )
        }
    }

    fun openNativePage(
        title: String,
    ) {
        viewModelScope.launch {
            mutableEvents.emit(
                SettingsState.NativePage(title, "/app/settings/additional-terms")
            )
        }
    }

    fun validateRenewalOrder() {
        viewModelScope.launch {
            mutableEvents.emit(SettingsState.Loading)
            try {
                // With no stored member the coroutine ends after Loading and emits nothing more.
                val member = mMemberRepo.getMember() ?: return@launch
                val order = mMemberRepo.getRenewOrder(member.number).await()
                mutableEvents.emit(SettingsState.NeedsRenewal(order.link))
            } catch (e: Exception) {
                // Any exception while fetching the renewal order is reported as NoRenewalRequired,
                // not as an error.
                mutableEvents.emit(SettingsState.NoRenewalRequired)
            }
        }
    }
}
