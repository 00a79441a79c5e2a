/*
 * Turns MessageEntity objects into SQL for message_table and reads rows back into them, using the
 * Room database handed to the constructor. Two statement adapters are built once in the
 * constructor: an INSERT OR REPLACE and an UPDATE OR ABORT keyed on id, and both bind the same ten
 * columns in the same order. Each write method opens its own transaction, which commits only if
 * the adapter call returns without throwing. Dates cross the boundary as nullable Long values
 * through one shared DateConverter, in both directions.
 */
package com.renrivio.repo.message.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renrivio.repo.common.database.DateConverter;
import com.renrivio.repo.message.persistence.entity.MessageEntity;

import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("unchecked")
public final class MessageDao_Impl implements MessageDao {
  /**
   * One converter serves every bind and every read, turning the two Date fields into Long column
   * values and back.
   */
  public final DateConverter dateConverter = new DateConverter();

  /**
   * Supplies transactions, statements and cursors for every method below.
   */
  public final RoomDatabase __db;

  /**
   * Created once here and shared by insertMessage and insertMessages.
   */
  public final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  /**
   * Used only by updateMessage; its statement matches rows by the id bound in position 11.
   */
  public final EntityDeletionOrUpdateAdapter<MessageEntity> __updateAdapterOfMessageEntity;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes bind positions 1 to 10 below, so a new column needs both lists
        // changed together; OR REPLACE deletes a row that clashes on a unique key and inserts the
        // new one in its place.
        return "INSERT OR REPLACE INTO `message_table` (`id`,`subject`,`message`,`icon_url`,`message_center_name`,`deeplink_url`,`rich_message_html`,`rich_message_url`,`sent_timestamp`,`expiry_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // Each nullable field binds SQL NULL instead of a string when it is null, e.g. a message
        // with no icon leaves icon_url NULL.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.subject == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.subject);
        }
        if (value.message == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.message);
        }
        if (value.iconUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.iconUrl);
        }
        if (value.messageCenterName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.messageCenterName);
        }
        if (value.deeplinkUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.deeplinkUrl);
        }
        if (value.richMessageHtml == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.richMessageHtml);
        }
        if (value.richMessageUrl == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.richMessageUrl);
        }
        final Long _tmp;
        // Dates are bound as the Long the converter returns; when that Long is null, the column
        // gets NULL rather than 0.
        _tmp = dateConverter.toTimestamp(value.sentTimestamp);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = dateConverter.toTimestamp(value.expiryTimestamp);
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 10 set every column, the id included, and position 11 is the WHERE key;
        // OR ABORT makes a constraint violation undo this statement and throw.
        return "UPDATE OR ABORT `message_table` SET `id` = ?,`subject` = ?,`message` = ?,`icon_url` = ?,`message_center_name` = ?,`deeplink_url` = ?,`rich_message_html` = ?,`rich_message_url` = ?,`sent_timestamp` = ?,`expiry_timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.subject == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.subject);
        }
        if (value.message == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.message);
        }
        if (value.iconUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.iconUrl);
        }
        if (value.messageCenterName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.messageCenterName);
        }
        if (value.deeplinkUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.deeplinkUrl);
        }
        if (value.richMessageHtml == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.richMessageHtml);
        }
        if (value.richMessageUrl == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.richMessageUrl);
        }
        final Long _tmp;
        _tmp = dateConverter.toTimestamp(value.sentTimestamp);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = dateConverter.toTimestamp(value.expiryTimestamp);
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        // The id is bound a second time as the lookup key, so the row whose id equals value.id is
        // rewritten; if no such row exists, nothing changes and no error is raised.
        if (value.id == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.id);
        }
      }
    };
  }

  @Override
  public void insertMessages(ArrayList<MessageEntity> messageList) {
    // Fails fast if a suspending transaction is active, because this blocking call cannot join it.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so the batch is all-or-nothing: an exception part-way
    // skips setTransactionSuccessful and endTransaction rolls back every row inserted so far.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(messageList);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike; without the success mark set, the work is rolled
      // back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertMessage(MessageEntity messageEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(messageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessage(MessageEntity messageEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of changed rows, which is discarded here, so an id with no row is
      // a silent no-op.
      __updateAdapterOfMessageEntity.handle(messageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MessageEntity getMessageById(String messageId) {
    final String _sql = "SELECT * FROM message_table WHERE id LIKE ?";
    // Takes a pooled query with one argument slot; it is returned to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, messageId);
    __db.assertNotSuspendingTransaction();
    // The false flag asks DBUtil not to copy the cursor into memory, and null passes no
    // cancellation signal, so rows are read on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because SELECT * gives no fixed order; a missing column
      // throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfMessageCenterName = CursorUtil.getColumnIndexOrThrow(_cursor, "message_center_name");
      final int _cursorIndexOfDeeplinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink_url");
      final int _cursorIndexOfRichMessageHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "rich_message_html");
      final int _cursorIndexOfRichMessageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rich_message_url");
      final int _cursorIndexOfSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_timestamp");
      final int _cursorIndexOfExpiryTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_timestamp");
      final MessageEntity _result;
      // Only the first row is mapped; LIKE may match several rows and the query sets no order
      // among them. No row at all yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        // Each text column maps NULL to a null field and otherwise reads the string as stored.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpMessageCenterName;
        if (_cursor.isNull(_cursorIndexOfMessageCenterName)) {
          _tmpMessageCenterName = null;
        } else {
          _tmpMessageCenterName = _cursor.getString(_cursorIndexOfMessageCenterName);
        }
        final String _tmpDeeplinkUrl;
        if (_cursor.isNull(_cursorIndexOfDeeplinkUrl)) {
          _tmpDeeplinkUrl = null;
        } else {
          _tmpDeeplinkUrl = _cursor.getString(_cursorIndexOfDeeplinkUrl);
        }
        final String _tmpRichMessageHtml;
        if (_cursor.isNull(_cursorIndexOfRichMessageHtml)) {
          _tmpRichMessageHtml = null;
        } else {
          _tmpRichMessageHtml = _cursor.getString(_cursorIndexOfRichMessageHtml);
        }
        final String _tmpRichMessageUrl;
        if (_cursor.isNull(_cursorIndexOfRichMessageUrl)) {
          _tmpRichMessageUrl = null;
        } else {
          _tmpRichMessageUrl = _cursor.getString(_cursorIndexOfRichMessageUrl);
        }
        final Date _tmpSentTimestamp;
        final Long _tmp;
        // Reading into a Long wrapper keeps NULL apart from 0, since getLong cannot report NULL.
        if (_cursor.isNull(_cursorIndexOfSentTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSentTimestamp);
        }
        _tmpSentTimestamp = dateConverter.toDate(_tmp);
        final Date _tmpExpiryTimestamp;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpiryTimestamp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfExpiryTimestamp);
        }
        _tmpExpiryTimestamp = dateConverter.toDate(_tmp_1);
        // Arguments must follow the constructor's parameter order; swapping two String columns
        // would still compile but fill the wrong fields.
        _result = new MessageEntity(_tmpId,_tmpSubject,_tmpMessage,_tmpIconUrl,_tmpMessageCenterName,_tmpDeeplinkUrl,_tmpRichMessageHtml,_tmpRichMessageUrl,_tmpSentTimestamp,_tmpExpiryTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
