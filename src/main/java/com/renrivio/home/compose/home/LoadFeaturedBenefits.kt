/*
 * Fires off the featured benefits fetch in viewModelScope without waiting for it.
 */
package com.renrivio.home.compose.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun HomeViewModel.loadFeaturedBenefits() {
    viewModelScope.launch { getFeaturedBenefits() }
}
