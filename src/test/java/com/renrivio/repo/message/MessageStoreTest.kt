/*
 * Tests message storage through the database's message and status DAOs and through
 * MessageRepository. store() inserts three messages (one expiring tomorrow, one already expired
 * and one with empty text), each with the status "new". The tests then read statuses back joined
 * with their message. Every DAO call is wrapped in RepoGraph's io helper, whose result is the
 * block's value, and the repository stream is subscribed on Schedulers.io before it blocks.
 */
package com.renrivio.repo.message

import com.renrivio.repo.RepoGraph
import com.renrivio.repo.RepoGraph.Companion.io
import com.renrivio.repo.message.persistence.entity.MessageEntity
import com.renrivio.repo.message.persistence.entity.StatusEntity
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** Messages and their read status in nrma.db (AppDatabase, MessageDao, StatusDao) through MessageRepository. */
@RunWith(RobolectricTestRunner::class)
class MessageStoreTest {

    private val graph = RepoGraph()
    private val messages = graph.database.getMessageDao()
    private val statuses = graph.database.getStatusDao()
    /**
     * now is taken once per test, so sent and every expiry are measured from the same instant.
     */
    private val now = System.currentTimeMillis()
    /**
     * One hour before now.
     */
    private val sent = Date(now - 3_600_000)

    private fun message(id: String, text: String, expiry: Date) =
        MessageEntity(id, "Subject $id", text, null, "heroContentCard", null, null, null, sent, expiry)

    private fun statusOf(id: String) = io { statuses.getStatusWithMessage(id).status }

    private fun store() = io {
        // Expiries are a day after now for "live" and "blank", and a minute before now for
        // "expired".
        messages.insertMessages(arrayListOf(message("live", "Hello", Date(now + 86_400_000)),
            message("expired", "Bye", Date(now - 60_000)), message("blank", "", Date(now + 86_400_000))))
        statuses.insertStatuses(arrayListOf(StatusEntity("live", "new"), StatusEntity("expired", "new"), StatusEntity("blank", "new")))
    }

    @Test
    fun storedMessagesReadBackJoinedWithTheirStatus() {
        store()
        io { statuses.insertStatus(StatusEntity("live", "read")) } // a second insert keeps the first status
        val row = io { statuses.getStatusWithMessage("live") }
        assertEquals("new", row.status)
        assertEquals("Hello", row.message)
        // The sent date comes back equal to the stored Date.
        assertEquals(sent, row.sentTimestamp)
        // The list leaves out messages without text.
        assertEquals(setOf("live", "expired"), io { statuses.getStatusesWithMessages().map { it.id }.toSet() })
    }

    @Test
    fun markingReadStoresReadForALiveMessageOnly() {
        store()
        // The result is a pair, and its second element carries the updated status.
        val read = graph.messageRepository.markReadByMessageId("live").subscribeOn(Schedulers.io()).blockingFirst()
        assertEquals("read", read.second.status)
        assertEquals("read", statusOf("live"))

        graph.messageRepository.markReadByMessageId("expired").subscribeOn(Schedulers.io()).blockingFirst()
        // The expired message keeps "new" even though it was marked read.
        assertEquals("new", statusOf("expired"))
    }
}
