/*
 * Runs each DAO call against the RoomDatabase it was built with. Inserts bind each entity to an
 * INSERT OR REPLACE statement, the delete reuses one shared prepared statement, and the lookup
 * binds the category into a pooled query and maps each cursor row to a TaskActionInfo. Both writes
 * commit only when setTransactionSuccessful is reached, so an exception rolls back the whole call.
 */
package com.renlano.coltengineering.tasks.actions.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renlano.coltengineering.tasks.actions.data.model.TaskActionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of TaskActionInfoDao over the TaskActionInfo table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskActionInfoDao_Impl implements TaskActionInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TaskActionInfo> __insertionAdapterOfTaskActionInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TaskActionInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskActionInfo = new EntityInsertionAdapter<TaskActionInfo>(__db) {
      @Override
      public String createQuery() {
        // The placeholders are filled in this order by bind: ActionId first, then Category.
        return "INSERT OR REPLACE INTO `TaskActionInfo` (`ActionId`,`Category`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskActionInfo value) {
        stmt.bindLong(1, value.getActionId());
        // A null category is stored as SQL NULL.
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TaskActionInfo";
        return _query;
      }
    };
  }

  @Override
  public void insertInfos(final TaskActionInfo... infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity of the call goes in one transaction: if the third of three fails, none is
      // kept.
      __insertionAdapterOfTaskActionInfo.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared slot only after the transaction ends, even on
      // failure.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TaskActionInfo> getAll(final String category) {
    final String _sql = "SELECT * FROM TaskActionInfo WHERE Category = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null category binds NULL, and Category = NULL matches no row in SQL, so the result is
    // empty.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result lacks either column.
      final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "ActionId");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "Category");
      final List<TaskActionInfo> _result = new ArrayList<TaskActionInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskActionInfo _item;
        _item = new TaskActionInfo(_cursor.getInt(_cursorIndexOfActionId), _cursor.getString(_cursorIndexOfCategory));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
