/*
 * Room DAO for status rows tied to messages by message id. Inserts drop any row that conflicts
 * with an existing one, leaving the stored row unchanged, while updates rewrite only rows that
 * already exist. Two read queries join each status to its message and return the message fields
 * plus the status text.
 */
package com.renrivio.repo.message.persistence.dao;

import static androidx.room.OnConflictStrategy.IGNORE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.renrivio.repo.message.persistence.entity.StatusEntity;
import com.renrivio.repo.message.persistence.entity.StatusWithMessageEntity;

import java.util.ArrayList;

@Dao
public interface StatusDao {

    /**
     * A conflicting insert is skipped without error, so it cannot reset a stored status;
     * updateStatus is the call that changes one.
     */
    @Insert(onConflict = IGNORE)
    void insertStatus(final StatusEntity statusEntity);

    @Insert(onConflict = IGNORE)
    void insertStatuses(final ArrayList<StatusEntity> statusEntityList);

    @Update
    void updateStatus(final StatusEntity statusEntity);

    @Update
    void updateStatuses(final ArrayList<StatusEntity> statusEntityList);

    /**
     * The INNER JOIN leaves out statuses without a message and messages without a status; when
     * nothing matches, the implementation returns null.
     */
    @Query("SELECT message_table.id, " +
            "message_table.subject, " +
            "message_table.message, " +
            "message_table.icon_url, " +
            "message_table.message_center_name, " +
            "message_table.deeplink_url, " +
            "message_table.rich_message_html, " +
            "message_table.rich_message_url, " +
            "message_table.sent_timestamp, " +
            "message_table.expiry_timestamp, " +
            "status_table.status " +
            "FROM status_table " +
            "INNER JOIN message_table " +
            "ON status_table.message_id = message_table.id " +
            "WHERE message_table.id LIKE :messageId")
    StatusWithMessageEntity getStatusWithMessage(final String messageId);

    /**
     * Rows whose message is the empty text are left out, and rows whose message is NULL are
     * dropped too, because NULL compared with != is never true in SQL.
     */
    @Query("SELECT message_table.id, " +
            "message_table.subject, " +
            "message_table.message, " +
            "message_table.icon_url, " +
            "message_table.message_center_name, " +
            "message_table.deeplink_url, " +
            "message_table.rich_message_html, " +
            "message_table.rich_message_url, " +
            "message_table.sent_timestamp, " +
            "message_table.expiry_timestamp, " +
            "status_table.status " +
            "FROM status_table " +
            "INNER JOIN message_table " +
            "ON status_table.message_id = message_table.id " +
            "WHERE message_table.message != \"\"")
    ArrayList<StatusWithMessageEntity> getStatusesWithMessages();

}
