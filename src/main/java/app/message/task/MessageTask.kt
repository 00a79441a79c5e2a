/*
 * Runs message storage and upload bookkeeping work, with kind picking the branch, and owner and
 * argument cast to the types that branch expects. Through subscribe it is an Observable source:
 * kind 2 stores a placeholder for an unknown message id, kind 3 emits a stored status, kind 4
 * starts a message-center fetch and any other kind fetches rich content. Through execute it is a
 * critical section run against an Uploader. A kind paired with the wrong owner or argument type
 * fails with ClassCastException at the cast.
 */
package app.message.task

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.renrivio.basic.extensions.logError
import com.renrivio.repo.message.MessageRepository
import com.renrivio.repo.message.local.MessageLocalSource
import com.renrivio.repo.message.model.Message
import com.renrivio.repo.message.model.Status
import com.renrivio.repo.message.persistence.entity.StatusEntity
import com.renrivio.repo.message.remote.MessageCenterUpdateCallback
import com.renrivio.repo.message.remote.MessageRemoteSource
import com.renrivio.repo.message.remote.RichContentCallback
import com.evdenor.manager.EvdeNorManager
import com.evdenor.manager.exception.PIOMCRichContentException
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import java.util.Date

class MessageTask(private val owner: Any, private val argument: Any?, private val kind: Int) :
    SynchronizationGuard.CriticalSection<Any?>, ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            // Emits Unit and completes whether or not a placeholder was written, so subscribers
            // learn only that the step has run.
            2 -> (owner as MessageRepository).let { repository ->
                (argument as String).let { messageId ->
                    // Store a placeholder message and its status when none exists for this id
                    if (repository.localSource.messageDao.getMessage(messageId) == null) {
                        val localSource = repository.localSource
                        val message = Message(messageId, "", "", null, "", null, null, null, Date(), null)
                        localSource.messageDao.insert(MessageLocalSource.toEntity(message))
                        val status = Status(message.id, null, 6)
                        localSource.statusDao.insert(StatusEntity(status.messageId, status.state))
                    }
                    emitter.onNext(Unit)
                    emitter.onComplete()
                }
            }
            3 -> (owner as MessageLocalSource).let { localSource ->
                (argument as String).let { messageId ->
                    emitter.onNext(localSource.statusDao.getStatus(messageId))
                    emitter.onComplete()
                }
            }
            4 -> (owner as MessageRemoteSource).let { remoteSource ->
                (argument as EvdeNorManager).let { evdeNorManager ->
                    remoteSource.emitter = emitter
                    evdeNorManager.fetchMessagesForMessageCenter("heroContentCard", MessageCenterUpdateCallback(emitter))
                }
            }
            else -> (owner as MessageRemoteSource).let { remoteSource ->
                (argument as Message).let { message ->
                    try {
                        EvdeNorManager.getInstance(remoteSource.context)
                            .fetchRichContentForMessage(message.id, RichContentCallback(message, emitter))
                    } catch (e: PIOMCRichContentException) {
                        remoteSource.logError(e)
                        emitter.onNext(message)
                        emitter.onComplete()
                    }
                }
            }
        }
    }

    override fun execute(): Any? {
        when (kind) {
            // Kind 0 passes the iterable to uploader.c.h, and every other kind walks the map and
            // calls uploader.i.k once per entry with its value, the INVALID_PAYLOD reason and its
            // key.
            0 -> (owner as Uploader).let { uploader ->
                (argument as Iterable<*>).let { iterable ->
                    uploader.c.h(iterable)
                }
            }
            else -> (owner as Uploader).let { uploader ->
                (argument as Map<String, Int>).let { map ->
                    map.entries.forEach { entry ->
                        uploader.i.k(entry.value, LogEventDropped.Reason.INVALID_PAYLOD, entry.key)
                    }
                }
            }
        }
        // CriticalSection requires a result, and neither branch produces one.
        return null
    }
}
