package com.renrivio.home.compose.community.viewmodel

import androidx.lifecycle.viewModelScope
import com.renrivio.home.compose.MainNavigationViewModel
import com.renrivio.home.compose.community.CommunityTab
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CommunityViewModel : MainNavigationViewModel() {

    // region FIELDS for switching between tabs
    private val tabEvents = MutableSharedFlow<CommunityTab>()
    /**
     * There is no replay, so a tab emitted while nothing collects is dropped. Otherwise emit
     * suspends until every collector has taken it.
     */
    val tabs = tabEvents.asSharedFlow()
    // endregion

    // region FUNCTIONS
    /**
     * Function to switch between tabs in Community screen
     * @param tab [CommunityTab]
     */
    fun switchTab(tab: CommunityTab) {
        viewModelScope.launch { tabEvents.emit(tab)}
    }
    // endregion
}
