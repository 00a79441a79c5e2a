/*
 * Serves messages from the evdenor manager's heroContentCard message center as RxJava streams.
 * Construction registers the instance for message center update callbacks. observeMessages stores
 * its subscriber's emitter in a shared field, and onUpdate then refetches and pushes fresh lists
 * into that emitter, so one subscription keeps receiving updates. observeMessage fetches rich HTML
 * for a single message, and observeMessageList fills a caller-made emitter with a one-shot list of
 * messages and statuses.
 */
package com.renrivio.repo.message.remote

import android.content.Context
import com.renrivio.basic.extensions.logError
import com.renrivio.repo.message.MessageDataSource
import com.renrivio.repo.message.model.Message
import com.renrivio.repo.message.model.Status
import com.evdenor.manager.PIOMCMessage
import com.evdenor.manager.PIOMCMessageError
import com.evdenor.manager.PIOMCMessageListener
import com.evdenor.manager.PIOMessageCenterUpdateListener
import com.evdenor.manager.EvdeNorManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.schedulers.Schedulers

class MessageRemoteSource(private val context: Context) : MessageDataSource,
    PIOMessageCenterUpdateListener {

    /**
     * Registers for update callbacks at construction, before any subscriber exists, so onUpdate
     * may run while the emitter field is still null.
     */
    init {
        val instance = EvdeNorManager.getInstance(context)
        instance.addMessageCenterUpdateListener(this)
    }

    /**
     * Each subscription to observeMessages overwrites this field, so only the most recent
     * subscriber receives updates from onUpdate.
     */
    private var emitter: ObservableEmitter<List<Message>>? = null
    override fun observeMessages(): Observable<List<Message>> {
        val instance = EvdeNorManager.getInstance(context)
        // The fetch starts on an io thread when the stream is subscribed, not when observeMessages
        // is called.
        val source = Observable
            .create<List<Message>> { emitter ->
                // Kept so that later message center updates reach the same subscriber
                this.emitter = emitter
                instance.fetchMessagesForMessageCenter("heroContentCard", MessageCenterUpdateListener(emitter))
            }
            .subscribeOn(Schedulers.io())

        return source
    }

    override fun observeMessage(
        message: Message,
        refresh: Boolean
    ): Observable<Message> {
        // No scheduler is set here, so the rich content request is issued on the subscribing
        // thread.
        return Observable.create<Message> { emitter ->
            EvdeNorManager.getInstance(context)
                .fetchRichContentForMessage(message.id, RichMessageContentListener(message, emitter))
        }
    }

    /**
     * Emits the heroContentCard messages once, each with a new status that expires with it, and
     * completes; a failed fetch emits an empty list.
     */
    fun observeMessageList(emitter: ObservableEmitter<List<Pair<Message, Status>>>) {
        EvdeNorManager.getInstance(context)
            .fetchMessagesForMessageCenter("heroContentCard", MessageListWithStateListener(emitter))
    }

    override fun onUpdate(list: List<String>?) {
        EvdeNorManager.getInstance(context).fetchMessagesForMessageCenter(
            "heroContentCard",
            object : PIOMCMessageListener {
                override fun onFailure(p0: String?, p1: PIOMCMessageError?) {
                    logError(this, p1)
                    // tryOnError drops the error when the subscriber has already disposed, instead
                    // of passing it to the global RxJava error handler.
                    emitter?.tryOnError(Exception(p1.toString()))
                    emitter?.onComplete()
                }

                override fun onSuccess(p0: String?, list: MutableList<PIOMCMessage>?) {
                    val messages = list?.map {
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
                        emitter?.onNext(messages)
                    } else {
                        emitter?.tryOnError(Exception("No messages found"))
                    }
                }
            }
        )
    }
}
