/*
 * Loads the message list from the repository on the IO dispatcher and marks new messages unread
 * when the list is non-empty. It returns the pairs as a DataState, converting failures through
 * ExceptionEngine.
 */
package com.renrivio.domain.message

import com.renrivio.basic.net.DataState
import com.renrivio.basic.net.ExceptionEngine
import com.renrivio.repo.message.MessageRepository
import com.renrivio.repo.message.model.Message
import com.renrivio.repo.message.model.Status
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.awaitSingle
import kotlinx.coroutines.withContext

class MessageDataMapper(private val messageRepo: MessageRepository) : MessageData {

    override suspend fun getMessages(): DataState<List<Pair<Message, Status>>> =
        withContext(Dispatchers.IO) {
            try {
                var messages = messageRepo.observeMessageList().awaitSingle()
                // Marking is skipped for an empty list, which comes back as an empty Success.
                if (messages.isNotEmpty()) {
                    // The marked list replaces the loaded one, so the Success holds what
                    // markNewMessagesUnread returns.
                    messages = messageRepo.markNewMessagesUnread(messages).awaitSingle()
                }
                DataState.Success(messages)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ExceptionEngine.toNetException(e).let { DataState.Error(it, it.messageRes) }
            }
        }
}
