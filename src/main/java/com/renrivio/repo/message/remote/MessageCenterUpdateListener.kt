/*
 * Turns a one-off message center fetch into Message lists on an RxJava emitter: each fetched entry
 * is copied field by field into a Message, a non-empty result is emitted, and an empty or failed
 * result ends the stream with an error.
 */
package com.renrivio.repo.message.remote

import com.renrivio.basic.extensions.logError
import com.renrivio.repo.message.model.Message
import com.evdenor.manager.PIOMCMessage
import com.evdenor.manager.PIOMCMessageError
import com.evdenor.manager.PIOMCMessageListener
import io.reactivex.rxjava3.core.ObservableEmitter

class MessageCenterUpdateListener(private val emitter: ObservableEmitter<List<Message>>) :
    PIOMCMessageListener {

    override fun onFailure(p0: String?, p1: PIOMCMessageError?) {
        logError(this@MessageCenterUpdateListener, p1)
        emitter.onError(Exception(p1.toString()))
        emitter.onComplete()
    }

    /**
     * A null list counts as empty. A non-empty result is emitted without completing, so the
     * subscriber stays open for later pushes.
     */
    override fun onSuccess(p0: String?, list: MutableList<PIOMCMessage>?) {
        val messages: List<Message> = list?.map {
            Message(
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
        } ?: emptyList()

        if (!messages.isNullOrEmpty()) {
            emitter.onNext(messages)
        } else {
            emitter.onError(Exception("no messages found"))
        }
    }
}
