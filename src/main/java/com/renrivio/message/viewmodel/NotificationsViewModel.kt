/*
 * Drives a notifications screen through one state flow: loadNotifications reads the message list
 * on the injected dispatcher, marks new messages unread when there are any, and publishes the
 * pairs, or an empty list if any step throws. onClickMessageItem saves the tapped pair, swaps it
 * into the shown list by id, then sets a navigation target. That target is the deeplink if the
 * message has one, otherwise its rich html, which handleRichMessage fetches when missing. Only
 * mutableUiState is written; callers observe the read-only uiState.
 */
package com.renrivio.message.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.repo.common.model.NavigationContentType
import com.renrivio.repo.message.MessageRepository
import com.renrivio.repo.message.model.Message
import com.renrivio.repo.message.model.Status
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitSingle
import kotlinx.coroutines.withContext

class NotificationsViewModel(
    private val messageRepository: MessageRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(NotificationsUiState())
    val uiState: StateFlow<NotificationsUiState> = mutableUiState.asStateFlow()

    fun loadNotifications() {
        viewModelScope.launch {
            val items: List<Pair<Message, Status>> = withContext(dispatcher) {
                try {
                    // awaitSingle suspends until the repository's stream emits once and takes that
                    // first list.
                    val messages = messageRepository.observeMessageList().awaitSingle()
                    if (messages.isNotEmpty()) {
                        messageRepository.markNewMessagesUnread(messages).awaitSingle()
                    } else {
                        messages
                    }
                } catch (e: Exception) {
                    emptyList()
                }
            }
            // Builds a fresh state, so any pending navigationContentType is cleared along with the
            // old list.
            mutableUiState.update { NotificationsUiState(messages = items) }
        }
    }

    fun onClickMessageItem(
        messageItem: Pair<Message, Status>
    ) {
        viewModelScope.launch {
            val readMessage: Pair<Message, Status> = withContext(dispatcher) {
                messageRepository.saveMessageItem(messageItem).awaitSingle()
            }
            mutableUiState.update {
                // Replaces the whole state, which clears the previous navigation target before a
                // new one is set below. Example: list [A(id 1), B(id 2)] and a saved A' with id 1
                // gives [A', B]. A null list stays null.
                NotificationsUiState(
                    messages = uiState.value.messages?.map { item ->
                        if (item.first.id == readMessage.first.id) {
                            readMessage
                        } else {
                            item
                        }
                    }
                )
            }

            // A deeplink wins; rich html is only considered when deeplinkUrl is null.
            readMessage.first.deeplinkUrl?.let {
                mutableUiState.update { state ->
                    state.copy(
                        navigationContentType = NavigationContentType.DeeplinkUrl(it)
                    )
                }
            } ?: run {
                handleRichMessage(readMessage.first)
            }
        }
    }

    private fun handleRichMessage(message: Message) {
        message.richMessageHtml?.let { richMessage ->
            if (richMessage != "empty") {
                mutableUiState.update { state ->
                    state.copy(
                        navigationContentType = NavigationContentType.RichMessage(
                            richMessage
                        )
                    )
                }
            }
        } ?: run {
            // No rich content on the message yet: fetch it and try again
            viewModelScope.launch {
                val content = withContext(dispatcher) {
                    messageRepository.observeMessage(message, true).awaitSingle()
                }
                // The fetched message goes through the same check only when it has html, so a
                // null html starts no further fetch.
                if (content.richMessageHtml != null) {
                    handleRichMessage(content)
                }
            }
        }
    }
}
