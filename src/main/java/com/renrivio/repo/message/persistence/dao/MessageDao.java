/*
 * Room DAO for message_table: lookup by id, single and batch inserts that replace any row clashing
 * on a key, and an update that rewrites an existing row.
 */
package com.renrivio.repo.message.persistence.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.renrivio.repo.message.persistence.entity.MessageEntity;

import java.util.ArrayList;

@Dao
public interface MessageDao {

    /**
     * LIKE compares against a pattern, so % or _ inside the id act as wildcards; when no row
     * matches, the implementation returns null.
     */
    @Query("SELECT * FROM message_table WHERE id LIKE :messageId")
    MessageEntity getMessageById(final String messageId);

    @Insert(onConflict = REPLACE)
    void insertMessages(final ArrayList<MessageEntity> messageList);

    @Insert(onConflict = REPLACE)
    void insertMessage(final MessageEntity messageEntity);

    @Update
    void updateMessage(final MessageEntity messageEntity);

}
