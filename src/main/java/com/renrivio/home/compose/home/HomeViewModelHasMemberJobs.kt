package com.renrivio.home.compose.home

import com.renrivio.basic.net.DataState
import kotlinx.coroutines.flow.update

/**
 * Looks up the member's RSA eligibility and stores it in the screen state.
 * A failed lookup clears the flag.
 */
internal suspend fun hasMemberJobs(
    viewModel: HomeViewModel,
    memberId: String,
) {
    // Only Error and Success change the flag; any other DataState leaves the previous value.
    when (val result = viewModel.rsaData.isRsaEligible(memberId)) {
        is DataState.Error -> {
            // A failed lookup reads as not eligible, so a stale true is not kept.
            viewModel.homeScreenState.update {
                it.copy(
                    hasExistingJob = false,
                )
            }
        }
        is DataState.Success -> {
            viewModel.homeScreenState.update {
                it.copy(
                    hasExistingJob = result.data,
                )
            }
        }
        else -> Unit
    }
}
