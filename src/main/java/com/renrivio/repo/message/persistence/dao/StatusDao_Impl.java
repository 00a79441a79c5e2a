/*
 * Carries out StatusDao on a Room database: writes go through the two status adapters built once
 * in the constructor, and reads run the join queries and map each row by column position into
 * StatusWithMessageEntity. Every write runs in its own transaction, which commits only if the
 * adapter returns normally. Timestamp columns are read as Long and turned into Date by the
 * DateConverter.
 */
package com.renrivio.repo.message.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.renrivio.repo.common.database.DateConverter;
import com.renrivio.repo.message.persistence.entity.StatusEntity;
import com.renrivio.repo.message.persistence.entity.StatusWithMessageEntity;

import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("unchecked")
public final class StatusDao_Impl implements StatusDao {
  /**
   * Used only by the reads, to turn the Long timestamp columns into Date values; none of the
   * writes here bind dates.
   */
  public final DateConverter dateConverter = new DateConverter();

  public final RoomDatabase __db;

  /**
   * Insert-or-ignore adapter shared by insertStatus and insertStatuses.
   */
  public final EntityInsertionAdapter<StatusEntity> __insertionAdapterOfStatusEntity;

  /**
   * Update adapter keyed on message_id, shared by updateStatus and updateStatuses.
   */
  public final EntityDeletionOrUpdateAdapter<StatusEntity> __updateAdapterOfStatusEntity;

  public StatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatusEntity = new StatusInsertionAdapter(__db);
    this.__updateAdapterOfStatusEntity = new StatusUpdateAdapter(__db);
  }

  @Override
  public void insertStatuses(ArrayList<StatusEntity> statusEntityList) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the list: if any insert throws, none of the rows stay. Ignored
    // conflicts do not throw, so they do not roll back the other rows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatusEntity.insert(statusEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StatusWithMessageEntity getStatusWithMessage(String messageId) {
    // Must match the query on StatusDao exactly, because the reads below depend on its column
    // order.
    final String _sql = "SELECT message_table.id, message_table.subject, message_table.message, message_table.icon_url, message_table.message_center_name, message_table.deeplink_url, message_table.rich_message_html, message_table.rich_message_url, message_table.sent_timestamp, message_table.expiry_timestamp, status_table.status FROM status_table INNER JOIN message_table ON status_table.message_id = message_table.id WHERE message_table.id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, messageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final StatusWithMessageEntity _result;
      // Positions follow the explicit SELECT list: 0 to 9 are message fields and 10 is the status.
      // Only the first row is read, and no match gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(0);
        }
        final String _tmpSubject;
        if (_cursor.isNull(1)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(1);
        }
        final String _tmpMessage;
        if (_cursor.isNull(2)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(2);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(3)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(3);
        }
        final String _tmpMessageCenterName;
        if (_cursor.isNull(4)) {
          _tmpMessageCenterName = null;
        } else {
          _tmpMessageCenterName = _cursor.getString(4);
        }
        final String _tmpDeeplinkUrl;
        if (_cursor.isNull(5)) {
          _tmpDeeplinkUrl = null;
        } else {
          _tmpDeeplinkUrl = _cursor.getString(5);
        }
        final String _tmpRichMessageHtml;
        if (_cursor.isNull(6)) {
          _tmpRichMessageHtml = null;
        } else {
          _tmpRichMessageHtml = _cursor.getString(6);
        }
        final String _tmpRichMessageUrl;
        if (_cursor.isNull(7)) {
          _tmpRichMessageUrl = null;
        } else {
          _tmpRichMessageUrl = _cursor.getString(7);
        }
        final Date _tmpSentTimestamp;
        final Long _tmp;
        // Read through a Long so a NULL column stays null instead of becoming 0 before the
        // converter turns it into a Date.
        if (_cursor.isNull(8)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(8);
        }
        _tmpSentTimestamp = dateConverter.toDate(_tmp);
        final Date _tmpExpiryTimestamp;
        final Long _tmp_1;
        if (_cursor.isNull(9)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(9);
        }
        _tmpExpiryTimestamp = dateConverter.toDate(_tmp_1);
        final String _tmpStatus;
        if (_cursor.isNull(10)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(10);
        }
        // Arguments follow the SELECT order, with the status last; reordering the query means
        // reordering this call.
        _result = new StatusWithMessageEntity(_tmpId,_tmpSubject,_tmpMessage,_tmpIconUrl,_tmpMessageCenterName,_tmpDeeplinkUrl,_tmpRichMessageHtml,_tmpRichMessageUrl,_tmpSentTimestamp,_tmpExpiryTimestamp,_tmpStatus);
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

  @Override
  public void insertStatus(StatusEntity statusEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatusEntity.insert(statusEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArrayList<StatusWithMessageEntity> getStatusesWithMessages() {
    final String _sql = "SELECT message_table.id, message_table.subject, message_table.message, message_table.icon_url, message_table.message_center_name, message_table.deeplink_url, message_table.rich_message_html, message_table.rich_message_url, message_table.sent_timestamp, message_table.expiry_timestamp, status_table.status FROM status_table INNER JOIN message_table ON status_table.message_id = message_table.id WHERE message_table.message != \"\"";
    // Zero argument slots, because this query binds no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count so the list need not grow; an empty result gives an empty list,
      // never null.
      final ArrayList<StatusWithMessageEntity> _result = new ArrayList<StatusWithMessageEntity>(_cursor.getCount());
      // The cursor starts before the first row, so each pass maps exactly one row, e.g. 3 matching
      // rows give 3 items, in whatever order the cursor returns them, since the query sets none.
      while(_cursor.moveToNext()) {
        final StatusWithMessageEntity _item;
        final String _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(0);
        }
        final String _tmpSubject;
        if (_cursor.isNull(1)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(1);
        }
        final String _tmpMessage;
        if (_cursor.isNull(2)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(2);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(3)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(3);
        }
        final String _tmpMessageCenterName;
        if (_cursor.isNull(4)) {
          _tmpMessageCenterName = null;
        } else {
          _tmpMessageCenterName = _cursor.getString(4);
        }
        final String _tmpDeeplinkUrl;
        if (_cursor.isNull(5)) {
          _tmpDeeplinkUrl = null;
        } else {
          _tmpDeeplinkUrl = _cursor.getString(5);
        }
        final String _tmpRichMessageHtml;
        if (_cursor.isNull(6)) {
          _tmpRichMessageHtml = null;
        } else {
          _tmpRichMessageHtml = _cursor.getString(6);
        }
        final String _tmpRichMessageUrl;
        if (_cursor.isNull(7)) {
          _tmpRichMessageUrl = null;
        } else {
          _tmpRichMessageUrl = _cursor.getString(7);
        }
        final Date _tmpSentTimestamp;
        final Long _tmp;
        if (_cursor.isNull(8)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(8);
        }
        _tmpSentTimestamp = dateConverter.toDate(_tmp);
        final Date _tmpExpiryTimestamp;
        final Long _tmp_1;
        if (_cursor.isNull(9)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(9);
        }
        _tmpExpiryTimestamp = dateConverter.toDate(_tmp_1);
        final String _tmpStatus;
        if (_cursor.isNull(10)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(10);
        }
        _item = new StatusWithMessageEntity(_tmpId,_tmpSubject,_tmpMessage,_tmpIconUrl,_tmpMessageCenterName,_tmpDeeplinkUrl,_tmpRichMessageHtml,_tmpRichMessageUrl,_tmpSentTimestamp,_tmpExpiryTimestamp,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateStatus(StatusEntity statusEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count from handle is dropped, so a status whose message_id has no row
      // changes nothing and raises no error.
      __updateAdapterOfStatusEntity.handle(statusEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStatuses(ArrayList<StatusEntity> statusEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates share one transaction; if one throws, every update in the list is rolled back.
      __updateAdapterOfStatusEntity.handleMultiple(statusEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
