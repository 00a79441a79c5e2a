/*
 * Launches the EV button state fetch for the member's source channel without waiting.
 */
package com.renrivio.home.compose.home

import androidx.lifecycle.viewModelScope
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.repo.member.model.Member
import kotlinx.coroutines.launch

internal fun HomeViewModel.loadEvButtonState(member: Member) {
    val sourceChannel = member.sourceChannel
    // Exceptions thrown by the fetch are passed to CoroutineHandler.exceptionHandler.
    viewModelScope.launch(CoroutineHandler.exceptionHandler) { getEvButtonState(sourceChannel) }
}
