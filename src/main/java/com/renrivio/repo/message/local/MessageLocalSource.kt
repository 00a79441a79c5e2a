/*
 * Reads and writes messages and their read statuses through the two Room DAOs, and turns joined
 * status-and-message rows into Message and Status pairs. Reads run a blocking DAO query and push
 * its result through an RxJava emitter. The single-message read also marks the status read in
 * memory before emitting it. Writes go straight to the DAOs. The companion converters map between
 * the model and entity types in both directions.
 */
package com.renrivio.repo.message.local

import com.renrivio.repo.message.MessageDataSource
import com.renrivio.repo.message.model.Message
import com.renrivio.repo.message.model.Status
import com.renrivio.repo.message.persistence.dao.MessageDao
import com.renrivio.repo.message.persistence.dao.StatusDao
import com.renrivio.repo.message.persistence.entity.MessageEntity
import com.renrivio.repo.message.persistence.entity.StatusEntity
import com.renrivio.repo.message.persistence.entity.StatusWithMessageEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import java.util.Date

class MessageLocalSource constructor(
    private val messageDao: MessageDao,
    private val statusDao: StatusDao
) : MessageDataSource {

    /**
     * Both stream methods of the interface throw as soon as they are called, before any Observable
     * exists, so callers using this as a MessageDataSource fail at the call site.
     */
    override fun observeMessages(): Observable<List<Message>> {
        throw UnsupportedOperationException("Local does not support getHeroContentCard")
    }

    override fun observeMessage(request: Message, cursor: Boolean): Observable<Message> {
        throw UnsupportedOperationException("Local does not support fetchRichMessageContent")
    }
    fun markReadByMessageId(cursor: String): Observable<Pair<Message, Status>> {
        // Observable.create defers the DAO lookup until subscription and runs it again for each
        // subscriber; an exception thrown by the DAO reaches subscribers as onError.
        return Observable.create<StatusWithMessageEntity> { emitter ->
            emitter.onNext(statusDao.getStatusWithMessage(cursor))
            emitter.onComplete()
        }
            .map {
                val message = toMessage(it)
                // The Status takes the message expiry as its date, so isExpired tells whether the
                // message itself has expired.
                val status = Status(
                    id = it.id,
                    status = it.status,
                    date = it.expiryTimestamp
                )

                Pair(first = message, second = status)
            }
            .map { m ->
                m.markRead()
                m
            }
    }

    /**
     * Emits every stored message that has a status, paired with that status, once, and completes.
     */
    fun observeMessageList(emitter: ObservableEmitter<List<Pair<Message, Status>>>) {
        // An empty query result emits an empty list, then completes; statuses here are not marked
        // read.
        val list = statusDao.getStatusesWithMessages().map {
            Pair(toMessage(it), Status(id = it.id, status = it.status, date = it.expiryTimestamp))
        }
        emitter.onNext(list)
        emitter.onComplete()
    }

    fun insertLocalMessageList(messageList: List<MessageEntity>) {
        // The caller's list is copied into a new ArrayList before it reaches the DAO.
        messageDao.insertMessages(ArrayList(messageList))
    }

    fun insertLocalMessage(message: MessageEntity) {
        messageDao.insertMessage(message)
    }

    /**
     * An existing status is kept; only messages without one get these.
     */
    fun insertLocalMessageStatusList(statusList: List<StatusEntity>) {
        statusDao.insertStatuses(ArrayList(statusList))
    }

    fun updateLocalMessageStatusList(statusList: List<StatusEntity>) {
        statusDao.updateStatuses(ArrayList(statusList))
    }

    fun updateLocalMessageStatus(status: StatusEntity) {
        statusDao.updateStatus(status)
    }

    fun markRead(messageItem: Pair<Message, Status>) {
        messageItem.markRead()
    }

    companion object {
        /**
         * Converts a joined status and message row to a message.
         */
        fun toMessage(entity: StatusWithMessageEntity): Message {
            return Message(
                id = entity.id,
                subject = entity.subject,
                message = entity.message,
                iconUrl = entity.iconUrl,
                messageCenterName = entity.messageCenterName,
                deeplinkUrl = entity.deeplinkUrl,
                richMessageHtml = entity.richMessageHtml,
                richMessageUrl = entity.richMessageUrl,
                sentTimestamp = entity.sentTimestamp ?: Date(),
                expiryTimestamp = entity.expiryTimestamp
            )
        }
        /**
         * Converts a message to its database entity.
         */
        fun toEntity(message: Message): MessageEntity {
            return MessageEntity(
                id = message.id,
                subject = message.subject,
                message = message.message,
                iconUrl = message.iconUrl,
                messageCenterName = message.messageCenterName,
                deeplinkUrl = message.deeplinkUrl,
                richMessageHtml = message.richMessageHtml,
                richMessageUrl = message.richMessageUrl,
                sentTimestamp = message.sentTimestamp,
                expiryTimestamp = message.expiryTimestamp
            )
        }

        private fun Pair<Message, Status>.markRead() {
            // Status becomes read when it is unread or new and not expired. For example, new with
            // an expiry one day ago stays new, while unread with no expiry becomes read; any other
            // value is left as it is.
            if (second.isUnread || (second.status == "new" && !second.isExpired)) {
                second.status = "read"
            }
        }
    }
}

/**
 * Converts a message to its database entity.
 */
fun Message.toEntity(): MessageEntity = MessageLocalSource.toEntity(this)
