/*
 * Sets hasNotification true when any fetched message is unread, and false when none are or the
 * fetch fails.
 */
package com.renrivio.home.compose.home

import com.renrivio.basic.net.DataState
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.loadNotifListWithState() {
    when (val messageListState = messageData.getMessages()) {
        is DataState.Error -> {
            homeScreenState.update {
                it.copy(hasNotification = false)
            }
        }
        is DataState.Success -> {
            // Each entry is a pair whose second element carries the unread flag; for example, one
            // unread message out of three gives a count of 1.
            val unreadNotifCount = messageListState.data.count {
                it.second.isUnread
            }
            if (unreadNotifCount > 0) {
                homeScreenState.update {
                    it.copy(hasNotification = true)
                }
            } else {
                homeScreenState.update {
                    it.copy(hasNotification = false)
                }
            }
        }
    }
}
