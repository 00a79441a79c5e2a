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
    private val tabEvents = MutableSharedFlow<CommunityTab>(replay = 1)
    /**
     * The last tab is replayed, so a tab chosen before the screen collects (a link or Home's
     * get-involved opening this tab) is still shown.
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
