/*
 * Stores task action executions and site reports in Room's SQLite database and reads them back.
 * Inserts go through two insertion adapters whose INSERT OR IGNORE statements skip a row that
 * would break a key or uniqueness constraint. Deletes and the sync-flag update each acquire a
 * shared prepared statement, bind it, run it inside a transaction, and then release it. Reads
 * build a RoomSQLiteQuery, and every TaskActionExecution read shares one cursor-mapping helper
 * that also releases the query. Booleans are stored as integers 0 or 1, and a null string is bound
 * as SQL NULL.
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

import com.renlano.coltengineering.tasks.actions.data.model.SiteReportModel;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of TaskActionExecutionDao over the TaskActionExecution and sitereports
 * tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskActionExecutionDao_Impl implements TaskActionExecutionDao {
  // Every adapter and statement below runs on this database, and each write opens and ends its own
  // transaction on it.
  private final RoomDatabase __db;

  // Turns one TaskActionExecution into the seven bound parameters of its insert and is reused by
  // every call to insertActionExecutions.
  private final EntityInsertionAdapter<TaskActionExecution> __insertionAdapterOfTaskActionExecution;

  // Does the same for SiteReportModel with nine parameters, and is used only by insertSiteReport.
  private final EntityInsertionAdapter<SiteReportModel> __insertionAdapterOfSiteReportModel;

  // A SharedSQLiteStatement compiles its SQL once and hands the same statement back on acquire
  // while it is free. Each method below therefore releases it in a finally block, after the
  // transaction has ended.
  private final SharedSQLiteStatement __preparedStmtOfDeleteActionExecution;

  private final SharedSQLiteStatement __preparedStmtOfDeleteActionExecutions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllActions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSiteReports;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSiteReport;

  private final SharedSQLiteStatement __preparedStmtOfUpdateActionExecution;

  public TaskActionExecutionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskActionExecution = new EntityInsertionAdapter<TaskActionExecution>(__db) {
      @Override
      public String createQuery() {
        // On a conflict OR IGNORE skips the new row, so re-inserting an existing execution never
        // overwrites its content or its IsSynced flag.
        return "INSERT OR IGNORE INTO `TaskActionExecution` (`TaskId`,`ActionId`,`ExecutionId`,`Content`,`Data`,`TaskType`,`IsSynced`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskActionExecution value) {
        // Positions follow the column list: 1 TaskId, 2 ActionId, 3 ExecutionId, 4 Content, 5
        // Data, 6 TaskType, 7 IsSynced. A null string is bound as SQL NULL, not as the text
        // "null".
        if (value.getTaskId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskId());
        }
        // ActionId is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(2, value.getActionId());
        // getExecutionTime fills the ExecutionId column. The read helper passes that column back
        // as the third constructor argument.
        if (value.getExecutionTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExecutionTime());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getData());
        }
        if (value.getTaskType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTaskType());
        }
        final int _tmp;
        // Stored as 1 when synced and 0 otherwise, which is what the IsSynced = 0 and IsSynced = 1
        // filters in this class match.
        _tmp = value.isSynced() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__insertionAdapterOfSiteReportModel = new EntityInsertionAdapter<SiteReportModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `sitereports` (`SiteId`,`data`,`job_status`,`delay_reason`,`time`,`demarcation_not_allowed`,`failure_comment`,`failure_category`,`is_synced`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiteReportModel value) {
        // getTaskId fills the SiteId column. That is the key getSiteReport and deleteSiteReport
        // filter on, and the read side restores it with setTaskId.
        if (value.getTaskId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskId());
        }
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        if (value.getJobStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJobStatus());
        }
        if (value.getDelayReason() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDelayReason());
        }
        // time is a primitive long and is bound directly, so this column is never NULL from this
        // adapter.
        stmt.bindLong(5, value.getTime());
        final int _tmp;
        // The demarcation flag is stored as 1 or 0. getSiteReport reads it back as true for any
        // nonzero value.
        _tmp = value.isDemarcationNotAllowed() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getFailureComment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFailureComment());
        }
        if (value.getFailureCategory() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFailureCategory());
        }
        final int _tmp_1;
        _tmp_1 = value.isSynced() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteActionExecution = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes one execution only when all three keys match exactly.
        final String _query = "DELETE FROM TaskActionExecution WHERE TaskId = ? and ActionId = ? and ExecutionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActionExecutions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears only the rows of one task that are already marked synced. Executions of that task
        // still waiting to be synced stay in the table.
        final String _query = "DELETE FROM TaskActionExecution WHERE TaskId = ? and IsSynced = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllActions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TaskActionExecution";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSiteReports = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sitereports";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSiteReport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sitereports WHERE SiteId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateActionExecution = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags as synced every row carrying this ExecutionId, whatever its TaskId.
        final String _query = "UPDATE TaskActionExecution SET IsSynced = 1 WHERE ExecutionId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertActionExecutions(final TaskActionExecution... actionExecutions) {
    // Room's guard against running this blocking call while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    // All varargs rows are written in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row. With no
    // arguments nothing is written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskActionExecution.insert(actionExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSiteReport(final SiteReportModel siteReport) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Here the transaction holds a single row. A report whose SiteId already exists is skipped
      // by OR IGNORE rather than replacing the stored one.
      __insertionAdapterOfSiteReportModel.insert(siteReport);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteActionExecution(final String taskId, final int actionId, final String executionId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction opens. The finally block then ends the
    // transaction first and releases the statement afterwards, so another caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActionExecution.acquire();
    int _argIndex = 1;
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    _argIndex = 2;
    // Binding runs left to right in the WHERE clause: TaskId at 1, ActionId at 2, ExecutionId at
    // 3.
    _stmt.bindLong(_argIndex, actionId);
    _argIndex = 3;
    if (executionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, executionId);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so deleting a row that does not exist is a silent
      // no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteActionExecution.release(_stmt);
    }
  }

  @Override
  public void deleteActionExecutions(final String taskId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActionExecutions.acquire();
    int _argIndex = 1;
    // A null taskId binds NULL. Because TaskId = NULL is never true in SQL, nothing is then
    // deleted.
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteActionExecutions.release(_stmt);
    }
  }

  @Override
  public void deleteAllActions() {
    // Empties TaskActionExecution whatever the sync state, including rows not yet synced.
    // sitereports is untouched.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllActions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllActions.release(_stmt);
    }
  }

  @Override
  public void deleteAllSiteReports() {
    // Empties only sitereports. It mirrors deleteAllActions for the other table.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSiteReports.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSiteReports.release(_stmt);
    }
  }

  @Override
  public void deleteSiteReport(final String siteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSiteReport.acquire();
    int _argIndex = 1;
    // A null siteId matches no row, so the call deletes nothing.
    if (siteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, siteId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSiteReport.release(_stmt);
    }
  }

  @Override
  public void updateActionExecution(final String executionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateActionExecution.acquire();
    int _argIndex = 1;
    // A null executionId matches no row, so nothing is marked synced.
    if (executionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, executionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateActionExecution.release(_stmt);
    }
  }

  @Override
  public List<TaskActionExecution> getActionsByTask(final String taskId) {
    final String _sql = "SELECT * FROM TaskActionExecution WHERE TaskId = ?";
    // The second argument is the number of placeholders. The query object is released by the
    // helper after the rows are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    // The helper closes the cursor and releases the statement, so _statement must not be used
    // after this call.
    return __queryTaskActionExecutions(_statement);
  }

  @Override
  public TaskActionExecution getActionsByActionId(final String taskId, final int actionId) {
    // When several rows share this task and action, only the first row the cursor yields is kept,
    // and there is no ORDER BY. An empty result gives null.
    final String _sql = "SELECT * FROM TaskActionExecution WHERE ActionId = ? and TaskId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The SQL names ActionId first, so it takes position 1 and TaskId position 2, the reverse of
    // the method's parameter order.
    _statement.bindLong(_argIndex, actionId);
    _argIndex = 2;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    final List<TaskActionExecution> _rows = __queryTaskActionExecutions(_statement);
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public List<TaskActionExecution> getAll() {
    final String _sql = "SELECT * FROM TaskActionExecution";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryTaskActionExecutions(_statement);
  }

  @Override
  public List<TaskActionExecution> getUnSyncedActions() {
    // Returns the rows whose flag is still 0, that is, those not yet passed to
    // updateActionExecution or inserted as synced.
    final String _sql = "SELECT * FROM TaskActionExecution WHERE IsSynced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryTaskActionExecutions(_statement);
  }

  @Override
  public SiteReportModel getSiteReport(final String siteId) {
    final String _sql = "SELECT * FROM sitereports where SiteId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    // Unlike the list reads, this query maps its cursor inline instead of using the shared helper.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up before any row is read. A missing column throws here rather
      // than producing a half-filled model.
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "SiteId");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "job_status");
      final int _cursorIndexOfDelayReason = CursorUtil.getColumnIndexOrThrow(_cursor, "delay_reason");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfDemarcationNotAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "demarcation_not_allowed");
      final int _cursorIndexOfFailureComment = CursorUtil.getColumnIndexOrThrow(_cursor, "failure_comment");
      final int _cursorIndexOfFailureCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "failure_category");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      final SiteReportModel _result;
      // Only the first matching row is read. When no report exists for the site the method returns
      // null.
      if (_cursor.moveToFirst()) {
        _result = new SiteReportModel();
        _result.setTaskId(_cursor.getString(_cursorIndexOfTaskId));
        _result.setData(_cursor.getString(_cursorIndexOfData));
        _result.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
        _result.setDelayReason(_cursor.getString(_cursorIndexOfDelayReason));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        // Any nonzero stored integer reads back as true, so the 1 written by the insert adapter
        // round-trips.
        _result.setDemarcationNotAllowed(_cursor.getInt(_cursorIndexOfDemarcationNotAllowed) != 0);
        _result.setFailureComment(_cursor.getString(_cursorIndexOfFailureComment));
        _result.setFailureCategory(_cursor.getString(_cursorIndexOfFailureCategory));
        _result.setSynced(_cursor.getInt(_cursorIndexOfSynced) != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws: the cursor is closed and the query is returned to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs a query over TaskActionExecution and reads every row; releases the statement.
   */
  private List<TaskActionExecution> __queryTaskActionExecutions(final RoomSQLiteQuery _statement) {
    // Every TaskActionExecution read funnels through here with its arguments already bound.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "TaskId");
      final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "ActionId");
      final int _cursorIndexOfExecutionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ExecutionId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "Data");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "TaskType");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSynced");
      // The list is presized to the cursor's row count. An empty result gives an empty list, not
      // null.
      final List<TaskActionExecution> _result = new ArrayList<TaskActionExecution>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskActionExecution _item;
        // The constructor takes TaskId, ActionId, the ExecutionId value and Data, in that order.
        // Content, TaskType and the synced flag are set afterwards through setters.
        _item = new TaskActionExecution(_cursor.getString(_cursorIndexOfTaskId), _cursor.getInt(_cursorIndexOfActionId), _cursor.getString(_cursorIndexOfExecutionTime), _cursor.getString(_cursorIndexOfData));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setTaskType(_cursor.getString(_cursorIndexOfTaskType));
        _item.setSynced(_cursor.getInt(_cursorIndexOfSynced) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
