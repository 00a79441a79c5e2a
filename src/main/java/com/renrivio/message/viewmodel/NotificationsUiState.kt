package com.renrivio.message.viewmodel

import com.renrivio.repo.common.model.NavigationContentType
import com.renrivio.repo.message.model.Message
import com.renrivio.repo.message.model.Status

/**
 * messages stays null until the first load; navigationContentType is what a clicked item opens.
 */
data class NotificationsUiState(
    val messages: List<Pair<Message, Status>>? = null,
    val navigationContentType: NavigationContentType? = null
)
