/*
 * Checks Rsa availability and then either emits navigation to the new request page or shows a
 * dialog giving the reason it is unavailable.
 */
package com.renrivio.home.compose.home

import com.renrivio.basic.net.DataState
import com.renrivio.common.RsaAvailable
import com.renrivio.common.RsaUnavailable
import com.renrivio.home.compose.home.event.HomeScreenAction
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.loadRsaState() {
    when (val rsaState = rsaData.getRsaAvailability()) {
        is DataState.Error -> {
            // A failed check still navigates, so the dialog appears only for a confirmed
            // RsaUnavailable.
            mutableActions.emit(HomeScreenAction.NavigateToRsaPageNewRequest)
        }
        is DataState.Success -> {
            when (val data = rsaState.data) {
                is RsaUnavailable -> {
                    // The flag and the reason are set in one update, so observers never see one
                    // without the other.
                    homeScreenState.update {
                        it.copy(
                            showRsaDialog = true,
                            rsaDisableReason = data.reason,
                        )
                    }
                }
                is RsaAvailable -> {
                    mutableActions.emit(HomeScreenAction.NavigateToRsaPageNewRequest)
                }
            }
        }
    }
}
