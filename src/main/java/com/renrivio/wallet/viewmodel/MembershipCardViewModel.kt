/*
 * Holds the membership card screen state in one StateFlow, which three independent load calls
 * update by copying the current state. The member number and barcode come from the member
 * repository, and the artwork URL comes from app config. Network fetches are awaited on the
 * injected dispatcher, and results are applied back in viewModelScope.
 */
package com.renrivio.wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.repo.appconfig.AppConfigDataSource
import com.renrivio.repo.member.MemberDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx3.await

public class MembershipCardViewModel(
    private val mMemberRepo: MemberDataSource,
    private val mAppConfigDataSource: AppConfigDataSource,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(MembershipCardUiState())
    public val uiState: StateFlow<MembershipCardUiState> = mutableUiState.asStateFlow()

    public fun loadMemberInfo() {
        viewModelScope.launch {
            // A missing member yields an empty member number rather than null.
            mutableUiState.update { it.copy(memberNumber = mMemberRepo.member?.number ?: "") }
        }
    }

    public fun loadBarcode() {
        // Loading is set before any check, and each branch below clears it again.
        mutableUiState.update { it.copy(isLoading = true) }

        if (mMemberRepo.member == null) {
            mutableUiState.update { it.copy(isLoading = false, barcode = null) }
            return
        }

        // A cached barcode is used as is, with no fetch.
        val cachedBarcode = mMemberRepo.barcode
        if (cachedBarcode != null) {
            mutableUiState.update { it.copy(isLoading = false, barcode = cachedBarcode) }
            return
        }

        viewModelScope.launch {
            try {
                // The Rx result is awaited on the injected dispatcher, so any fetch error surfaces
                // as an exception caught below.
                val barcodeData = withContext(dispatcher) {
                    mMemberRepo.fetchBarcode(mMemberRepo.member!!.number).await()
                }
                mutableUiState.update { it.copy(isLoading = false, barcode = barcodeData) }
            } catch (_: Exception) {
                // Any failure ends loading with no barcode shown.
                mutableUiState.update { it.copy(isLoading = false, barcode = null) }
            }
        }
    }

    public fun loadBackgroundArtwork() {
        viewModelScope.launch {
            try {
                val artworkUrl = withContext(dispatcher) {
                    mAppConfigDataSource.fetchArtworkUrl().await()
                }
                // The artwork URL is only written on success, so a failure leaves the previous
                // value in place.
                mutableUiState.update { it.copy(artworkUrl = artworkUrl) }
            } catch (_: Exception) {
                // The artwork stays empty when it cannot be fetched.
            }
        }
    }
}
