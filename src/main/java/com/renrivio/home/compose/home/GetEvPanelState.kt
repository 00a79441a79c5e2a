/*
 * Shows the EV panel only when the member lookup succeeds, the member's source channel is EV and
 * the global data source does not report the panel hidden.
 */
package com.renrivio.home.compose.home

import androidx.lifecycle.viewModelScope
import com.renrivio.basic.net.DataState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun HomeViewModel.getEvPanelState() {
    viewModelScope.launch {
        val member = memberData.getMember()
        if (member !is DataState.Success) return@launch

        // Uppercasing first makes the match ignore case, so "ev" also counts as EV.
        val sourceChannel = member.data.sourceChannel.uppercase()
        if (!globalDataSource.isEvPanelHidden() && sourceChannel == "EV") {
            // The global data source is told the panel was shown before the screen flag is set.
            globalDataSource.onEvPanelShown()
            homeScreenState.update { it.copy(showEvPanel = true) }
        }
    }
}
