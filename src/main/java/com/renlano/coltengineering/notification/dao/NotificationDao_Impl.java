/*
 * Runs each NotificationDao call against the Room database passed to the constructor. The insert,
 * update and delete statements are built once in the constructor and reused. Each write runs
 * inside its own transaction, which commits only if the statement finishes. The read maps each
 * cursor row back into a NotificationModel and turns the stored 0 or 1 back into has_opened.
 */
package com.renlano.coltengineering.notification.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renlano.coltengineering.notification.model.NotificationModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  // Binds all seven columns of a NotificationModel in the order of the INSERT's placeholders.
  private final EntityInsertionAdapter<NotificationModel> __insertionAdapterOfNotificationModel;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusToOpened;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotifications;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationModel = new EntityInsertionAdapter<NotificationModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row that breaks a table constraint throw. That ends insertNotification
        // before setTransactionSuccessful and rolls the insert back.
        return "INSERT OR ABORT INTO `noifications` (`id`,`title`,`description`,`body`,`received_time`,`type`,`has_opened`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationModel value) {
        // Null strings are bound as SQL NULL, since bindString does not accept null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getBody() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBody());
        }
        stmt.bindLong(5, value.getReceivedTime());
        stmt.bindLong(6, value.getType());
        final int _tmp;
        // has_opened is stored as 1 or 0, and getUnOpenedNotifications turns it back into a
        // boolean with != 0.
        _tmp = value.isHasOpened() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__preparedStmtOfUpdateStatusToOpened = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE noifications SET has_opened=1 WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllNotifications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM noifications";
        return _query;
      }
    };
  }

  @Override
  public void insertNotification(final NotificationModel notificationModel) {
    // Throws if the caller is inside a Room suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationModel.insert(notificationModel);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction without setTransactionSuccessful rolls back, so a failed insert leaves the
      // table unchanged.
      __db.endTransaction();
    }
  }

  @Override
  public void updateStatusToOpened(final String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken here and handed back in the finally block, so a later call can
    // reuse it even after an exception.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusToOpened.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and id=NULL is never true in SQL, so no row is updated.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatusToOpened.release(_stmt);
    }
  }

  @Override
  public void deleteAllNotifications() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotifications.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table it changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllNotifications.release(_stmt);
    }
  }

  @Override
  public List<NotificationModel> getUnOpenedNotifications() {
    final String _sql = "SELECT * FROM noifications ORDER BY received_time DESC LIMIT 20";
    // 0 is the number of bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "received_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHasOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "has_opened");
      // Sized from the row count, which the LIMIT keeps at 20 or fewer.
      final List<NotificationModel> _result = new ArrayList<NotificationModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationModel _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new NotificationModel(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        _item.setBody(_tmpBody);
        final long _tmpReceivedTime;
        // A NULL received_time or type reads back as 0 through getLong.
        _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
        _item.setReceivedTime(_tmpReceivedTime);
        final long _tmpType;
        _tmpType = _cursor.getLong(_cursorIndexOfType);
        _item.setType(_tmpType);
        final boolean _tmpHasOpened;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasOpened);
        _tmpHasOpened = _tmp != 0;
        _item.setHasOpened(_tmpHasOpened);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
