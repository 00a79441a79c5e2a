/*
 * Handles a message-arrival broadcast with one repository chain on the io scheduler. The chain
 * takes the first message list, passes it to markNewMessagesUnread, and releases the broadcast
 * when it ends.
 */
package com.renrivio.message

import android.content.Context
import android.content.Intent
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.message.MessageRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Told by the push SDK that a message arrived: fetches the message centre once, which stores the
 * new messages locally, and marks the new ones unread.
 */
@AndroidEntryPoint
class MessageReceiveBroadcastReceiver : Hilt_MessageReceiveBroadcastReceiver() {

    @Inject
    lateinit var messageRepo: MessageRepository

    @Inject
    lateinit var scheduler: BaseSchedulerProvider

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // The broadcast stays open until the messages are stored.
        val pendingResult = goAsync()
        // take(1) lets the chain complete even if observeMessageList keeps emitting. doFinally
        // then calls finish on success and error alike.
        messageRepo.observeMessageList()
            .take(1)
            .flatMap { messageRepo.markNewMessagesUnread(it) }
            .subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.ioScheduler())
            .doFinally { pendingResult.finish() }
            .subscribe({}, { println(it) })
    }
}
