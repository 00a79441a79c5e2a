/*
 * Fetches all messages in one suspending call, with no paging or filter arguments, and wraps the
 * result in DataState.
 */
package com.renrivio.domain.message

import com.renrivio.basic.net.DataState
import com.renrivio.repo.message.model.Message
import com.renrivio.repo.message.model.Status

interface MessageData {
    /**
     * Each message comes paired with its Status in a single list.
     */
    suspend fun getMessages(): DataState<List<Pair<Message, Status>>>
}
