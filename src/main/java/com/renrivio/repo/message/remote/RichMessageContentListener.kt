/*
 * Finishes a rich content request for one message by emitting a single Message and completing,
 * never with an error.
 */
package com.renrivio.repo.message.remote

import com.renrivio.basic.extensions.logError
import com.renrivio.repo.message.model.Message
import com.evdenor.manager.PIOMCMessageError
import com.evdenor.manager.PIOMCRichContentListener
import io.reactivex.rxjava3.core.ObservableEmitter

class RichMessageContentListener(
    private val message: Message,
    private val emitter: ObservableEmitter<Message>
) :
    PIOMCRichContentListener {
    /**
     * Copies the message with the fetched HTML as its richMessageHtml. A null html is replaced
     * with the literal text "empty".
     */
    override fun onSuccess(requestId: String?, html: String?) {
        val newMessage =
            Message(
                message.id,
                message.subject,
                message.message,
                message.iconUrl,
                message.messageCenterName,
                message.deeplinkUrl,
                html ?: "empty",
                message.richMessageUrl,
                message.sentTimestamp,
                message.expiryTimestamp
            )
        emitter.onNext(newMessage)
        emitter.onComplete()
    }

    /**
     * On failure the original message is emitted unchanged, so the caller still gets exactly one
     * result.
     */
    override fun onFailure(requestId: String?, e: PIOMCMessageError?) {
        logError(this@RichMessageContentListener, e)
        emitter.onNext(message)
        emitter.onComplete()
    }
}
