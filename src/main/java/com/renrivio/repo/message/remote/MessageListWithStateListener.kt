/*
 * Turns a message center fetch into a single emission of message and status pairs followed by
 * completion, so the stream always finishes.
 */
package com.renrivio.repo.message.remote

import com.renrivio.repo.message.model.Message
import com.renrivio.repo.message.model.Status
import com.evdenor.manager.PIOMCMessage
import com.evdenor.manager.PIOMCMessageError
import com.evdenor.manager.PIOMCMessageListener
import io.reactivex.rxjava3.core.ObservableEmitter

class MessageListWithStateListener(
    private val emitter: ObservableEmitter<List<Pair<Message, Status>>>
) :
    PIOMCMessageListener {
    /**
     * A failed fetch is reported as an empty list rather than an error, so subscribers cannot tell
     * a failure from having no messages.
     */
    override fun onFailure(p0: String?, p1: PIOMCMessageError?) {
        emitter.onNext(emptyList())
        emitter.onComplete()
    }

    /**
     * A null list yields an empty list; either way exactly one list is emitted before completion.
     */
    override fun onSuccess(p0: String?, msgs: MutableList<PIOMCMessage>?) {
        val list: List<Pair<Message, Status>> = msgs?.map {
            val msg = Message(
                it.id,
                it.subject,
                it.message,
                it.iconUrl,
                it.messageCenterName,
                it.deeplinkUrl,
                it.richMessageHtml,
                it.richMessageUrl,
                it.sentTimestamp,
                it.expiryTimestamp
            )
            // Status reuses the message id and expiry, and starts as new.
            val status = Status(it.id, date = it.expiryTimestamp)
            Pair(msg, status)
        } ?: emptyList()

        emitter.onNext(list)
        emitter.onComplete()
    }
}
