/*
 * Loads a member's QR code and personalised offer into one state flow that the UI observes. Each
 * load reads the member from the member repository, runs the repository call on the injected
 * dispatcher, and writes back with update so the two loads merge into the same state. Only the QR
 * code load drives the loading flag.
 */
package com.renrivio.wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.offer.OfferDataSource
import com.renrivio.repo.offer.model.OfferType

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitSingleOrNull

class AmpolDiscountViewModel(
    private val mMemberRepo: MemberDataSource,
    private val offerRepo: OfferDataSource,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(AmpolDiscountUiState())
    val uiState: StateFlow<AmpolDiscountUiState> = mutableUiState.asStateFlow()

    fun loadPersonalisedOffer() {
        // Without a member nothing is launched and the current offer stays as it is.
        val member = mMemberRepo.member ?: return

        viewModelScope.launch {
            try {
                val personalisedOffer = withContext(dispatcher) {
                    // Only an offer whose type is PERSONALISED is kept; if the filter drops it,
                    // the result is null.
                    offerRepo.loadPersonalisedOffer(member.contactId, false)
                        .filter { it.type == OfferType.PERSONALISED }
                        .awaitSingleOrNull()
                }
                mutableUiState.update { it.copy(personalisedOffer = personalisedOffer) }
            } catch (error: Exception) {
                // Any failure clears the offer rather than leaving a previous one shown.
                mutableUiState.update { it.copy(personalisedOffer = null) }
            }
        }
    }

    fun loadQrCode() {
        // Resetting first clears any previous code while the new one is found.
        mutableUiState.update { it.copy(isLoading = true, qrCode = null) }

        if (mMemberRepo.member == null) {
            mutableUiState.update { it.copy(isLoading = false, qrCode = null) }
            return
        }

        // A cached code is shown at once and skips the repository call.
        mMemberRepo.cachedCaltexQRCode?.let {
            mutableUiState.update { state -> state.copy(isLoading = false, qrCode = it) }
            return
        }

        viewModelScope.launch {
            try {
                val qrCode = withContext(dispatcher) {
                    mMemberRepo.getCaltexQRCode(mMemberRepo.member!!.number).await()
                }
                mutableUiState.update { it.copy(isLoading = false, qrCode = qrCode) }
            } catch (e: Exception) {
                mutableUiState.update { it.copy(isLoading = false, qrCode = null) }
            }
        }
    }
}
