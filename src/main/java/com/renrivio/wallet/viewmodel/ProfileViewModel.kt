/*
 * Holds the profile screen's state in one StateFlow, exposed read-only as state, and keeps the
 * active membership card in step with the wallet index stored in GlobalDataSource. On creation it
 * asks AppConfigData for account-deletion data and records success or error in accountDeletion.
 * loadActiveCard either stores a given card's index or turns the stored index back into a card,
 * and onSwapCard moves to the card returned by swap. Repository calls run on the injected
 * dispatcher, and each card path writes the index before it changes the UI state.
 */
package com.renrivio.wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.basic.net.DataState
import com.renrivio.common.state.UiState
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.domain.appconfig.AppConfigData
import com.renrivio.repo.global.GlobalDataSource
import com.renrivio.wallet.card.MembershipCard
import java.security.InvalidParameterException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewModel(
    private val globalRepo: GlobalDataSource,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val appConfigData: AppConfigData
) : ViewModel() {

    /**
     * Every change goes through update, which retries the copy atomically, so coroutines changing
     * different fields do not overwrite each other.
     */
    private val uiState = MutableStateFlow(ProfileUiState())
    val state = uiState.asStateFlow()

    init {
        // Exceptions thrown by deleteAccount reach the shared exception handler; only a returned
        // DataState is mapped into accountDeletion.
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            when (val ds = appConfigData.deleteAccount(false)) {
                is DataState.Error -> {
                    uiState.update { current ->
                        current.copy(accountDeletion = UiState.Error)
                    }
                }
                is DataState.Success -> {
                    uiState.update { current ->
                        current.copy(accountDeletion = UiState.Success(ds.data))
                    }
                }
            }
        }
    }

    fun loadActiveCard(cardInUse: MembershipCard?) {
        viewModelScope.launch {
            if (cardInUse != null) {
                // A card passed in takes priority over getLastOpenedWallet; its index is stored first, then
                // it is published.
                withContext(coroutineDispatcher) {
                    globalRepo.setLastOpenedWallet(cardInUse.indexOf())
                }
                uiState.update { it.copy(activeCard = cardInUse) }
                return@launch
            }
            val nextState = withContext(coroutineDispatcher) {
                globalRepo.getLastOpenedWallet()
            }
            // Only 0 and 1 map to a card; any other value from getLastOpenedWallet throws inside this
            // coroutine, and activeCard is left unchanged.
            val nextCard = when (nextState) {
                0 -> MembershipCard.BENEFITS_CARD
                1 -> MembershipCard.FUEL_DISCOUNT
                else -> throw InvalidParameterException("No Membership card at index $nextState")
            }
            uiState.update { it.copy(activeCard = nextCard) }
        }
    }

    fun onSwapCard() {
        viewModelScope.launch {
            // Nothing happens until a card has been loaded, or when swap yields null; neither the
            // stored index nor state changes then.
            val currentCard = this@ProfileViewModel.uiState.value.activeCard ?: return@launch
            val nextCard = currentCard.swap() ?: return@launch
            withContext(coroutineDispatcher) {
                globalRepo.setLastOpenedWallet(nextCard.indexOf())
            }
            this@ProfileViewModel.uiState.update { it.copy(activeCard = nextCard) }
        }
    }
}
