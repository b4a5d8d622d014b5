/*
 * Stores and reads task records and per-task open-status flags in a Room-managed SQLite database,
 * as the implementation of TaskDao. The constructor wires five reusable statement helpers to one
 * shared RoomDatabase. Each write method runs exactly one helper inside its own transaction, so a
 * failure rolls that call back. Each read method runs a query, maps cursor rows to TaskModel or
 * TaskOpenStatus objects by column name, and closes the cursor before returning. Booleans are
 * stored as 1 or 0 and null Java strings as SQL NULL; raw caller-supplied queries go through a
 * lenient mapper that skips any column the result lacks.
 */
package com.renlano.coltengineering.tasks.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renlano.coltengineering.tasks.data.model.TaskOpenStatus;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final and assigned once in the constructor, so the instance keeps no state that
 * changes between calls. Every method reaches the database only through __db and the helpers built
 * from it.
 */
public final class TaskDao_Impl implements TaskDao {
  /**
   * The database that every statement, query and transaction in this class runs against.
   * Transactions begun on it by the write methods wrap the helper calls below, and the read
   * methods open their cursors through it.
   */
  private final RoomDatabase __db;

  /**
   * Inserts full task rows. The helper compiles its SQL once and rebinds it for each TaskModel
   * passed to insertTasks, so the column list and the bind positions below have to stay in step.
   */
  private final EntityInsertionAdapter<TaskModel> __insertionAdapterOfTaskModel;

  /**
   * Inserts one task_open_status row per call of insertTaskOpenStatus, replacing any row that
   * conflicts on a uniqueness constraint.
   */
  private final EntityInsertionAdapter<TaskOpenStatus> __insertionAdapterOfTaskOpenStatus;

  /**
   * Updates an existing task_open_status row matched by task_id. Unlike the insert helper above,
   * it does not create a row when none matches.
   */
  private final EntityDeletionOrUpdateAdapter<TaskOpenStatus> __updateAdapterOfTaskOpenStatus;

  /**
   * Reusable DELETE with no arguments that empties the tasks table. It is acquired and released
   * around each call of deleteAllTasks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTasks;

  /**
   * Reusable DELETE that empties task_open_status. It is independent of the tasks table, so
   * clearing one table leaves the other as it was.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTaskOpenStatus;

  /**
   * Only builds the helper objects and binds them to the given database. The SQL each helper
   * returns from createQuery is used later, when a write or delete method first needs that
   * statement.
   */
  public TaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means that when a new row would break a uniqueness constraint on tasks,
    // SQLite deletes the existing row and inserts this one. Saving a task that is already stored
    // therefore overwrites every column with the new values instead of failing.
    this.__insertionAdapterOfTaskModel = new EntityInsertionAdapter<TaskModel>(__db) {
      @Override
      public String createQuery() {
        // Lists 59 columns. The bind method below fills positions 1 to 59 in exactly this order:
        // isSelected is position 1, version is 33, status_code is 45 and sec_engineer_id is 59.
        // Adding, removing or renaming a column means changing this list, the matching bind step,
        // and the column lookups in all four reader methods, or values land in the wrong column.
        return "INSERT OR REPLACE INTO `tasks` (`isSelected`,`title`,`onLocation`,`latitude`,`longitude`,`id`,`task_id`,`task_ref`,`format_address_a`,`format_address_b`,`request_type`,`sub_type`,`engineer_id`,`group`,`status`,`description`,`order_number`,`job_owner`,`product`,`linked_job_status`,`customer`,`timezone`,`postcode_a`,`postcode_b`,`address_a`,`address_b`,`site_type`,`country_a`,`start_time`,`country_b`,`id2`,`task_type`,`version`,`color_code`,`provider`,`linked_job`,`latitude_a`,`longitude_a`,`latitude_b`,`longitude_b`,`ticket_number`,`sv_ocn`,`ocn`,`colt_contact`,`status_code`,`on_hold`,`job_ref`,`job_owner_mobile`,`ivr`,`customer_contact`,`pop_cabinet`,`start_time_date`,`spare_part_req`,`on_hold_reason`,`priority`,`test_equipment`,`cabinet_details`,`is_spare_part_req`,`sec_engineer_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one TaskModel into the compiled statement. Nullable strings are checked first and
      // bound as NULL when absent, because the framework's SQLite bindString rejects null.
      // Primitive fields (the two booleans, the two doubles, version and statusCode) are bound
      // directly, since they cannot be null.
      @Override
      public void bind(SupportSQLiteStatement stmt, TaskModel value) {
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as an integer. For example, a selected
        // task gives _tmp = 1 and binds 1; an unselected one binds 0. The readers turn it back
        // with getInt(...) != 0.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // A null title becomes SQL NULL rather than an empty string, and the readers get null back
        // from getString, so a round trip keeps the null.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final int _tmp_1;
        _tmp_1 = value.isOnLocation() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // latitude and longitude are read straight from public double fields and bound as REAL
        // values with no null branch. The per-end coordinates at positions 37 to 40 are strings
        // and take the nullable-string path instead.
        stmt.bindDouble(4, value.latitude);
        stmt.bindDouble(5, value.longitude);
        // id at position 6 is the value getTask later looks rows up by. A null here is stored as
        // NULL, and such a row cannot then be found by getTask, because `id=?` never matches NULL.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
        // task_id here is a column of the tasks table. The open-status table has its own task_id
        // column, bound separately in the helpers further down.
        if (value.getTaskId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTaskId());
        }
        if (value.getTaskRef() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTaskRef());
        }
        // The getter name and the column name differ: getFORMATTEDADDRESSAS feeds format_address_a
        // and getFORMATTEDADDRESSBS feeds format_address_b. Anyone searching by column name has to
        // follow this mapping, which the readers repeat.
        if (value.getFORMATTEDADDRESSAS() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFORMATTEDADDRESSAS());
        }
        if (value.getFORMATTEDADDRESSBS() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFORMATTEDADDRESSBS());
        }
        // request_type is the column getTasksByRequestType filters on. The value stored here has
        // to equal the string later passed to that query, since the query compares strings exactly
        // with `=`.
        if (value.getREQUESTTYPES() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getREQUESTTYPES());
        }
        if (value.getSubType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubType());
        }
        if (value.getENGINEERIDS() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getENGINEERIDS());
        }
        // getCREATERGROUPS is stored in a column named `group`. GROUP is an SQL keyword, so the
        // backquotes around the names in the INSERT list are what let this column name be used at
        // all.
        if (value.getCREATERGROUPS() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCREATERGROUPS());
        }
        // status is the column getTasksByStatus filters on. A null status is stored as NULL and is
        // then unreachable through that query.
        if (value.getSTATUSS() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSTATUSS());
        }
        if (value.getDESCRIPTIONS() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDESCRIPTIONS());
        }
        if (value.getORDERNUMBERS() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getORDERNUMBERS());
        }
        if (value.getJobOwner() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getJobOwner());
        }
        if (value.getPRODUCTS() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPRODUCTS());
        }
        if (value.getLINKEDJOBSTATUSS() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLINKEDJOBSTATUSS());
        }
        if (value.getCUSTOMERS() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCUSTOMERS());
        }
        if (value.getTIMEZONES() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTIMEZONES());
        }
        if (value.getPOSTCODEAS() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPOSTCODEAS());
        }
        if (value.getPOSTCODEBS() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPOSTCODEBS());
        }
        if (value.getADDRESSAS() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getADDRESSAS());
        }
        if (value.getADDRESSBS() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getADDRESSBS());
        }
        if (value.getSITETYPES() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSITETYPES());
        }
        if (value.getCOUNTRYAS() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCOUNTRYAS());
        }
        // start_time and start_time_date at position 52 are separate text columns. Both are
        // written as plain strings, with no date conversion in this class.
        if (value.getSTARTTIMES() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSTARTTIMES());
        }
        if (value.getCOUNTRYBS() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCOUNTRYBS());
        }
        // getID2S feeds the id2 column. It is a string column distinct from id at position 6.
        if (value.getID2S() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getID2S());
        }
        if (value.getTASKTYPES() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getTASKTYPES());
        }
        // version is a primitive long, so this path cannot store NULL. Whatever number the model
        // holds, including 0, is written as an integer.
        stmt.bindLong(33, value.getVersion());
        if (value.getColorCode() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getColorCode());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getProvider());
        }
        if (value.getLinkedJob() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getLinkedJob());
        }
        // Positions 37 to 40 hold the A and B end coordinates as text. They are stored and
        // returned as strings, so any parsing into numbers happens outside this class.
        if (value.getLatitudeOfA() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getLatitudeOfA());
        }
        if (value.getLongitudeOfA() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getLongitudeOfA());
        }
        if (value.getLatitudeOfB() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getLatitudeOfB());
        }
        if (value.getLongitudeOfB() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getLongitudeOfB());
        }
        // getSiteVisitTicket maps to the column ticket_number. This is another place where the
        // model name and the column name differ.
        if (value.getSiteVisitTicket() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getSiteVisitTicket());
        }
        if (value.getSvOcn() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getSvOcn());
        }
        if (value.getOcn() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getOcn());
        }
        if (value.getColtContact() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getColtContact());
        }
        // statusCode is an int widened to long for bindLong. The readers read it back with getInt,
        // so values outside the int range cannot come from this insert path.
        stmt.bindLong(45, value.getStatusCode());
        if (value.getOnHold() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getOnHold());
        }
        // getJobReference maps to job_ref, and the readers set it back with setJobReference from
        // that same column.
        if (value.getJobReference() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getJobReference());
        }
        if (value.getJobOwnerMobile() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getJobOwnerMobile());
        }
        if (value.getIvr() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getIvr());
        }
        if (value.getCustomerContact() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getCustomerContact());
        }
        if (value.getPopCabinet() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getPopCabinet());
        }
        if (value.getStartTimeDate() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getStartTimeDate());
        }
        if (value.getSparePartReq() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getSparePartReq());
        }
        if (value.getOnHoldReason() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getOnHoldReason());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getPriority());
        }
        if (value.getTestEquipment() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getTestEquipment());
        }
        if (value.getCabinetDetails() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getCabinetDetails());
        }
        // is_spare_part_req is a text column holding whatever string the model carries. It is not
        // converted to 1 or 0 the way the isSelected and onLocation booleans are.
        if (value.getIsSparePartReq() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getIsSparePartReq());
        }
        // Position 59 is the last one. A new column appended to the INSERT list needs its bind
        // step after this one, with the next free position.
        if (value.getSecEngineerId() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getSecEngineerId());
        }
      }
    };
    // Helper for task_open_status rows. Like the task insert it uses INSERT OR REPLACE, so
    // inserting the status for a task_id that conflicts with a stored row replaces both flags.
    this.__insertionAdapterOfTaskOpenStatus = new EntityInsertionAdapter<TaskOpenStatus>(__db) {
      @Override
      public String createQuery() {
        // The three placeholders are bound in order: task_id first, then the accept flag, then the
        // self-assigned flag.
        return "INSERT OR REPLACE INTO `task_open_status` (`task_id`,`askedForAccept`,`asked_for_self_assigned`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskOpenStatus value) {
        // A null task id is bound as NULL. Such a row cannot be found later by getTaskOpenStatus,
        // whose `task_id = ?` comparison does not match NULL.
        if (value.getTaskId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskId());
        }
        final int _tmp;
        // The accept flag is stored as 1 for true or 0 for false, the same encoding the task
        // booleans use.
        _tmp = value.isAskedForAccept() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        // The self-assigned flag goes to column asked_for_self_assigned. The model accessor is
        // spelled isAskedForSelfAsigned, so the model name and the column name differ in spelling.
        _tmp_1 = value.isAskedForSelfAsigned() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
      }
    };
    // Update helper for task_open_status. The row to change is found by the entity's own task id,
    // which is bound a second time as the WHERE key.
    this.__updateAdapterOfTaskOpenStatus = new EntityDeletionOrUpdateAdapter<TaskOpenStatus>(__db) {
      @Override
      public String createQuery() {
        // The task id is bound twice: as the new task_id value and as the WHERE key. UPDATE OR
        // ABORT makes a constraint violation abort the statement with an error instead of
        // replacing a row. If no row has that task id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `task_open_status` SET `task_id` = ?,`askedForAccept` = ?,`asked_for_self_assigned` = ? WHERE `task_id` = ?";
      }

      // Fills the four positions of the update. Positions 1 to 3 mirror the insert binder, and
      // position 4 repeats the task id for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, TaskOpenStatus value) {
        if (value.getTaskId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskId());
        }
        final int _tmp;
        _tmp = value.isAskedForAccept() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAskedForSelfAsigned() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // Position 4 is the WHERE key. Because it is the same value as position 1, the update
        // rewrites the two flags and leaves task_id itself unchanged.
        if (value.getTaskId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskId());
        }
      }
    };
    // A DELETE without a WHERE clause removes every row of tasks. It is wrapped in a shared
    // statement so the compiled form can be reused on later calls.
    this.__preparedStmtOfDeleteAllTasks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The query takes no arguments, so the acquired statement can be executed as it is, with
        // nothing to bind.
        final String _query = "DELETE FROM tasks";
        return _query;
      }
    };
    // Same pattern for task_open_status. It is kept separate, so callers that want both tables
    // cleared have to call both delete methods.
    this.__preparedStmtOfDeleteAllTaskOpenStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM task_open_status";
        return _query;
      }
    };
  }

  /**
   * Inserts any number of tasks in one transaction, so either all are written or none are. For
   * example, with three tasks where the second insert throws, setTransactionSuccessful is skipped,
   * endTransaction rolls back the first, and the exception reaches the caller. With an empty array
   * the transaction commits with no change.
   */
  @Override
  public void insertTasks(final TaskModel... taskModels) {
    // Room check that throws if this blocking call is made while a suspending transaction is
    // running. It comes before beginTransaction so that nothing is opened when the check fails.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the array, rebinding and executing its compiled INSERT OR REPLACE
      // once per task, all within the transaction opened above.
      __insertionAdapterOfTaskModel.insert(taskModels);
      // Marks the transaction for commit. This is reached only if every insert returned normally;
      // an exception jumps straight to the finally block without it.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case. It commits if it was marked successful, and otherwise
      // rolls back, which leaves the table as it was before the call.
      __db.endTransaction();
    }
  }

  /**
   * Writes one open-status row inside its own transaction. Because the insert uses INSERT OR
   * REPLACE, calling it again for the same task rewrites the flags instead of failing.
   */
  @Override
  public void insertTaskOpenStatus(final TaskOpenStatus taskOpenStatusModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the three columns from the given object and executes once. A failure skips the
      // commit step and rolls back.
      __insertionAdapterOfTaskOpenStatus.insert(taskOpenStatusModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Changes the flags of an existing open-status row. It does not insert a missing row, so callers
   * that need the row created use insertTaskOpenStatus instead.
   */
  @Override
  public void updateTaskOpened(final TaskOpenStatus taskOpenStatusModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns the number of updated rows, and it is ignored here. For example, updating
      // a status whose task id has no stored row changes 0 rows, the transaction still commits,
      // and the caller gets no signal of the miss.
      __updateAdapterOfTaskOpenStatus.handle(taskOpenStatusModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the tasks table only. task_open_status rows for those tasks remain until
   * deleteAllTaskOpenStatus is called.
   */
  @Override
  public void deleteAllTasks() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement before the transaction starts. The finally block hands
    // it back only after the transaction has ended, so a throw at any step still returns it for
    // the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTasks.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by executeUpdateDelete and dropped. An already
      // empty table simply commits with 0 rows removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to the shared helper. Skipping this would keep it marked as in use,
      // and the next delete call would have to compile a fresh one.
      __preparedStmtOfDeleteAllTasks.release(_stmt);
    }
  }

  /**
   * Empties task_open_status in its own transaction, with the same acquire, execute, commit and
   * release order as deleteAllTasks.
   */
  @Override
  public void deleteAllTaskOpenStatus() {
    __db.assertNotSuspendingTransaction();
    // Acquired before beginTransaction and released after endTransaction, mirroring
    // deleteAllTasks, so the statement is not returned while its transaction is still open.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTaskOpenStatus.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTaskOpenStatus.release(_stmt);
    }
  }

  /**
   * Returns up to ten task rows as fully populated models. The query has no ORDER BY, so which ten
   * rows come back when more are stored is left to SQLite. An empty table gives an empty list, not
   * null.
   */
  @Override
  public List<TaskModel> getTasks() {
    final String _sql = "SELECT * FROM tasks LIMIT 10";
    // Takes a pooled query object sized for 0 arguments. It must be handed back with release()
    // once the cursor is closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same blocking-call check as the writers. No transaction is started for reads.
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT against the database and uses the cursor directly, with no copy and no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column lookups happen once, before the row loop, and each one throws if the result
      // lacks that column. So a table missing any of the 59 columns fails the whole call instead
      // of returning partly filled models.
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfOnLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "onLocation");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskRef = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ref");
      final int _cursorIndexOfFORMATTEDADDRESSAS = CursorUtil.getColumnIndexOrThrow(_cursor, "format_address_a");
      final int _cursorIndexOfFORMATTEDADDRESSBS = CursorUtil.getColumnIndexOrThrow(_cursor, "format_address_b");
      final int _cursorIndexOfREQUESTTYPES = CursorUtil.getColumnIndexOrThrow(_cursor, "request_type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfENGINEERIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "engineer_id");
      // CREATERGROUPS is read from the column named group, the reverse of the mapping used at
      // insert time.
      final int _cursorIndexOfCREATERGROUPS = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfSTATUSS = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDESCRIPTIONS = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfORDERNUMBERS = CursorUtil.getColumnIndexOrThrow(_cursor, "order_number");
      final int _cursorIndexOfJobOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "job_owner");
      final int _cursorIndexOfPRODUCTS = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfLINKEDJOBSTATUSS = CursorUtil.getColumnIndexOrThrow(_cursor, "linked_job_status");
      final int _cursorIndexOfCUSTOMERS = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
      final int _cursorIndexOfTIMEZONES = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfPOSTCODEAS = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode_a");
      final int _cursorIndexOfPOSTCODEBS = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode_b");
      final int _cursorIndexOfADDRESSAS = CursorUtil.getColumnIndexOrThrow(_cursor, "address_a");
      final int _cursorIndexOfADDRESSBS = CursorUtil.getColumnIndexOrThrow(_cursor, "address_b");
      final int _cursorIndexOfSITETYPES = CursorUtil.getColumnIndexOrThrow(_cursor, "site_type");
      final int _cursorIndexOfCOUNTRYAS = CursorUtil.getColumnIndexOrThrow(_cursor, "country_a");
      final int _cursorIndexOfSTARTTIMES = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfCOUNTRYBS = CursorUtil.getColumnIndexOrThrow(_cursor, "country_b");
      final int _cursorIndexOfID2S = CursorUtil.getColumnIndexOrThrow(_cursor, "id2");
      final int _cursorIndexOfTASKTYPES = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "color_code");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfLinkedJob = CursorUtil.getColumnIndexOrThrow(_cursor, "linked_job");
      final int _cursorIndexOfLatitudeOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude_a");
      final int _cursorIndexOfLongitudeOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude_a");
      final int _cursorIndexOfLatitudeOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude_b");
      final int _cursorIndexOfLongitudeOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude_b");
      final int _cursorIndexOfSiteVisitTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_number");
      final int _cursorIndexOfSvOcn = CursorUtil.getColumnIndexOrThrow(_cursor, "sv_ocn");
      final int _cursorIndexOfOcn = CursorUtil.getColumnIndexOrThrow(_cursor, "ocn");
      final int _cursorIndexOfColtContact = CursorUtil.getColumnIndexOrThrow(_cursor, "colt_contact");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
      final int _cursorIndexOfOnHold = CursorUtil.getColumnIndexOrThrow(_cursor, "on_hold");
      final int _cursorIndexOfJobReference = CursorUtil.getColumnIndexOrThrow(_cursor, "job_ref");
      final int _cursorIndexOfJobOwnerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "job_owner_mobile");
      final int _cursorIndexOfIvr = CursorUtil.getColumnIndexOrThrow(_cursor, "ivr");
      final int _cursorIndexOfCustomerContact = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_contact");
      final int _cursorIndexOfPopCabinet = CursorUtil.getColumnIndexOrThrow(_cursor, "pop_cabinet");
      final int _cursorIndexOfStartTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_date");
      final int _cursorIndexOfSparePartReq = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_part_req");
      final int _cursorIndexOfOnHoldReason = CursorUtil.getColumnIndexOrThrow(_cursor, "on_hold_reason");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfTestEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "test_equipment");
      final int _cursorIndexOfCabinetDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "cabinet_details");
      final int _cursorIndexOfIsSparePartReq = CursorUtil.getColumnIndexOrThrow(_cursor, "is_spare_part_req");
      final int _cursorIndexOfSecEngineerId = CursorUtil.getColumnIndexOrThrow(_cursor, "sec_engineer_id");
      // Sizes the list to the cursor's row count up front. With LIMIT 10 this is at most ten.
      final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so an empty
      // result skips the loop and returns the empty list.
      while(_cursor.moveToNext()) {
        final TaskModel _item;
        _item = new TaskModel();
        final boolean _tmpIsSelected;
        final int _tmp;
        // Any non-zero integer reads back as true, and a NULL cell reads as 0 through getInt and
        // so becomes false. For example, a stored 1 gives true and a stored 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        final String _tmpTitle;
        // getString returns null for a NULL cell, so optional text fields that were stored as NULL
        // come back as null on the model.
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final boolean _tmpOnLocation;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnLocation);
        _tmpOnLocation = _tmp_1 != 0;
        _item.setOnLocation(_tmpOnLocation);
        final double _tmpLatitude;
        // latitude is written to the public field directly, not through a setter. A NULL cell
        // reads as 0.0 here, because getDouble has no null result.
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.latitude = _tmpLatitude;
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.longitude = _tmpLongitude;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpTaskRef;
        _tmpTaskRef = _cursor.getString(_cursorIndexOfTaskRef);
        _item.setTaskRef(_tmpTaskRef);
        final String _tmpFORMATTEDADDRESSAS;
        _tmpFORMATTEDADDRESSAS = _cursor.getString(_cursorIndexOfFORMATTEDADDRESSAS);
        _item.setFORMATTEDADDRESSAS(_tmpFORMATTEDADDRESSAS);
        final String _tmpFORMATTEDADDRESSBS;
        _tmpFORMATTEDADDRESSBS = _cursor.getString(_cursorIndexOfFORMATTEDADDRESSBS);
        _item.setFORMATTEDADDRESSBS(_tmpFORMATTEDADDRESSBS);
        final String _tmpREQUESTTYPES;
        _tmpREQUESTTYPES = _cursor.getString(_cursorIndexOfREQUESTTYPES);
        _item.setREQUESTTYPES(_tmpREQUESTTYPES);
        final String _tmpSubType;
        _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        _item.setSubType(_tmpSubType);
        final String _tmpENGINEERIDS;
        _tmpENGINEERIDS = _cursor.getString(_cursorIndexOfENGINEERIDS);
        _item.setENGINEERIDS(_tmpENGINEERIDS);
        final String _tmpCREATERGROUPS;
        _tmpCREATERGROUPS = _cursor.getString(_cursorIndexOfCREATERGROUPS);
        _item.setCREATERGROUPS(_tmpCREATERGROUPS);
        final String _tmpSTATUSS;
        _tmpSTATUSS = _cursor.getString(_cursorIndexOfSTATUSS);
        _item.setSTATUSS(_tmpSTATUSS);
        final String _tmpDESCRIPTIONS;
        _tmpDESCRIPTIONS = _cursor.getString(_cursorIndexOfDESCRIPTIONS);
        _item.setDESCRIPTIONS(_tmpDESCRIPTIONS);
        final String _tmpORDERNUMBERS;
        _tmpORDERNUMBERS = _cursor.getString(_cursorIndexOfORDERNUMBERS);
        _item.setORDERNUMBERS(_tmpORDERNUMBERS);
        final String _tmpJobOwner;
        _tmpJobOwner = _cursor.getString(_cursorIndexOfJobOwner);
        _item.setJobOwner(_tmpJobOwner);
        final String _tmpPRODUCTS;
        _tmpPRODUCTS = _cursor.getString(_cursorIndexOfPRODUCTS);
        _item.setPRODUCTS(_tmpPRODUCTS);
        final String _tmpLINKEDJOBSTATUSS;
        _tmpLINKEDJOBSTATUSS = _cursor.getString(_cursorIndexOfLINKEDJOBSTATUSS);
        _item.setLINKEDJOBSTATUSS(_tmpLINKEDJOBSTATUSS);
        final String _tmpCUSTOMERS;
        _tmpCUSTOMERS = _cursor.getString(_cursorIndexOfCUSTOMERS);
        _item.setCUSTOMERS(_tmpCUSTOMERS);
        final String _tmpTIMEZONES;
        _tmpTIMEZONES = _cursor.getString(_cursorIndexOfTIMEZONES);
        _item.setTIMEZONES(_tmpTIMEZONES);
        final String _tmpPOSTCODEAS;
        _tmpPOSTCODEAS = _cursor.getString(_cursorIndexOfPOSTCODEAS);
        _item.setPOSTCODEAS(_tmpPOSTCODEAS);
        final String _tmpPOSTCODEBS;
        _tmpPOSTCODEBS = _cursor.getString(_cursorIndexOfPOSTCODEBS);
        _item.setPOSTCODEBS(_tmpPOSTCODEBS);
        final String _tmpADDRESSAS;
        _tmpADDRESSAS = _cursor.getString(_cursorIndexOfADDRESSAS);
        _item.setADDRESSAS(_tmpADDRESSAS);
        final String _tmpADDRESSBS;
        _tmpADDRESSBS = _cursor.getString(_cursorIndexOfADDRESSBS);
        _item.setADDRESSBS(_tmpADDRESSBS);
        final String _tmpSITETYPES;
        _tmpSITETYPES = _cursor.getString(_cursorIndexOfSITETYPES);
        _item.setSITETYPES(_tmpSITETYPES);
        final String _tmpCOUNTRYAS;
        _tmpCOUNTRYAS = _cursor.getString(_cursorIndexOfCOUNTRYAS);
        _item.setCOUNTRYAS(_tmpCOUNTRYAS);
        final String _tmpSTARTTIMES;
        _tmpSTARTTIMES = _cursor.getString(_cursorIndexOfSTARTTIMES);
        _item.setSTARTTIMES(_tmpSTARTTIMES);
        final String _tmpCOUNTRYBS;
        _tmpCOUNTRYBS = _cursor.getString(_cursorIndexOfCOUNTRYBS);
        _item.setCOUNTRYBS(_tmpCOUNTRYBS);
        final String _tmpID2S;
        _tmpID2S = _cursor.getString(_cursorIndexOfID2S);
        _item.setID2S(_tmpID2S);
        final String _tmpTASKTYPES;
        _tmpTASKTYPES = _cursor.getString(_cursorIndexOfTASKTYPES);
        _item.setTASKTYPES(_tmpTASKTYPES);
        final long _tmpVersion;
        // version is read as a long, matching its bindLong write, so the full 64-bit value
        // survives the round trip.
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final String _tmpColorCode;
        _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
        _item.setColorCode(_tmpColorCode);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _item.setProvider(_tmpProvider);
        final String _tmpLinkedJob;
        _tmpLinkedJob = _cursor.getString(_cursorIndexOfLinkedJob);
        _item.setLinkedJob(_tmpLinkedJob);
        final String _tmpLatitudeOfA;
        _tmpLatitudeOfA = _cursor.getString(_cursorIndexOfLatitudeOfA);
        _item.setLatitudeOfA(_tmpLatitudeOfA);
        final String _tmpLongitudeOfA;
        _tmpLongitudeOfA = _cursor.getString(_cursorIndexOfLongitudeOfA);
        _item.setLongitudeOfA(_tmpLongitudeOfA);
        final String _tmpLatitudeOfB;
        _tmpLatitudeOfB = _cursor.getString(_cursorIndexOfLatitudeOfB);
        _item.setLatitudeOfB(_tmpLatitudeOfB);
        final String _tmpLongitudeOfB;
        _tmpLongitudeOfB = _cursor.getString(_cursorIndexOfLongitudeOfB);
        _item.setLongitudeOfB(_tmpLongitudeOfB);
        final String _tmpSiteVisitTicket;
        _tmpSiteVisitTicket = _cursor.getString(_cursorIndexOfSiteVisitTicket);
        _item.setSiteVisitTicket(_tmpSiteVisitTicket);
        final String _tmpSvOcn;
        _tmpSvOcn = _cursor.getString(_cursorIndexOfSvOcn);
        _item.setSvOcn(_tmpSvOcn);
        final String _tmpOcn;
        _tmpOcn = _cursor.getString(_cursorIndexOfOcn);
        _item.setOcn(_tmpOcn);
        final String _tmpColtContact;
        _tmpColtContact = _cursor.getString(_cursorIndexOfColtContact);
        _item.setColtContact(_tmpColtContact);
        final int _tmpStatusCode;
        // status_code is read as an int. It was written with bindLong from an int, so any value
        // stored through insertTasks fits.
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        _item.setStatusCode(_tmpStatusCode);
        final String _tmpOnHold;
        _tmpOnHold = _cursor.getString(_cursorIndexOfOnHold);
        _item.setOnHold(_tmpOnHold);
        final String _tmpJobReference;
        _tmpJobReference = _cursor.getString(_cursorIndexOfJobReference);
        _item.setJobReference(_tmpJobReference);
        final String _tmpJobOwnerMobile;
        _tmpJobOwnerMobile = _cursor.getString(_cursorIndexOfJobOwnerMobile);
        _item.setJobOwnerMobile(_tmpJobOwnerMobile);
        final String _tmpIvr;
        _tmpIvr = _cursor.getString(_cursorIndexOfIvr);
        _item.setIvr(_tmpIvr);
        final String _tmpCustomerContact;
        _tmpCustomerContact = _cursor.getString(_cursorIndexOfCustomerContact);
        _item.setCustomerContact(_tmpCustomerContact);
        final String _tmpPopCabinet;
        _tmpPopCabinet = _cursor.getString(_cursorIndexOfPopCabinet);
        _item.setPopCabinet(_tmpPopCabinet);
        final String _tmpStartTimeDate;
        _tmpStartTimeDate = _cursor.getString(_cursorIndexOfStartTimeDate);
        _item.setStartTimeDate(_tmpStartTimeDate);
        final String _tmpSparePartReq;
        _tmpSparePartReq = _cursor.getString(_cursorIndexOfSparePartReq);
        _item.setSparePartReq(_tmpSparePartReq);
        final String _tmpOnHoldReason;
        _tmpOnHoldReason = _cursor.getString(_cursorIndexOfOnHoldReason);
        _item.setOnHoldReason(_tmpOnHoldReason);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        _item.setPriority(_tmpPriority);
        final String _tmpTestEquipment;
        _tmpTestEquipment = _cursor.getString(_cursorIndexOfTestEquipment);
        _item.setTestEquipment(_tmpTestEquipment);
        final String _tmpCabinetDetails;
        _tmpCabinetDetails = _cursor.getString(_cursorIndexOfCabinetDetails);
        _item.setCabinetDetails(_tmpCabinetDetails);
        final String _tmpIsSparePartReq;
        _tmpIsSparePartReq = _cursor.getString(_cursorIndexOfIsSparePartReq);
        _item.setIsSparePartReq(_tmpIsSparePartReq);
        final String _tmpSecEngineerId;
        _tmpSecEngineerId = _cursor.getString(_cursorIndexOfSecEngineerId);
        _item.setSecEngineerId(_tmpSecEngineerId);
        // Each row produces a new TaskModel. No model object is reused across iterations, so the
        // returned models are independent of one another.
        _result.add(_item);
      }
      // The list is returned from inside try, and the finally block still closes the cursor and
      // releases the pooled query before control reaches the caller.
      return _result;
    } finally {
      // The cursor is closed before the query object is released. The query object goes back to
      // the shared pool and may be reused by another call right away.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every task whose request_type equals the argument, with no row limit. A null argument
   * binds NULL, and because `request_type=NULL` is never true in SQL, the result is then an empty
   * list rather than the tasks with no request type.
   */
  @Override
  public List<TaskModel> getTasksByRequestType(final String type) {
    final String _sql = "SELECT * FROM tasks WHERE request_type=?";
    // Takes a pooled query object with room for one argument. It is released in finally after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Placeholders are numbered from 1, and this query has only the one for request_type.
    int _argIndex = 1;
    // Branches because bindString rejects null. A null type takes the bindNull path, which leads
    // to the empty result described above.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The argument is bound before this check runs, so a failed check still leaves the pooled
    // statement acquired. Release happens only in the finally block, which is reached after the
    // query runs.
    __db.assertNotSuspendingTransaction();
    // The cursor holds only rows whose request_type matches. Matching is exact and case-sensitive
    // under SQLite's default comparison.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same strict column lookup as getTasks. The SELECT * here has to return all 59 columns, or
      // the call throws before any row is read.
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfOnLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "onLocation");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskRef = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ref");
      final int _cursorIndexOfFORMATTEDADDRESSAS = CursorUtil.getColumnIndexOrThrow(_cursor, "format_address_a");
      final int _cursorIndexOfFORMATTEDADDRESSBS = CursorUtil.getColumnIndexOrThrow(_cursor, "format_address_b");
      final int _cursorIndexOfREQUESTTYPES = CursorUtil.getColumnIndexOrThrow(_cursor, "request_type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfENGINEERIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "engineer_id");
      final int _cursorIndexOfCREATERGROUPS = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfSTATUSS = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDESCRIPTIONS = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfORDERNUMBERS = CursorUtil.getColumnIndexOrThrow(_cursor, "order_number");
      final int _cursorIndexOfJobOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "job_owner");
      final int _cursorIndexOfPRODUCTS = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfLINKEDJOBSTATUSS = CursorUtil.getColumnIndexOrThrow(_cursor, "linked_job_status");
      final int _cursorIndexOfCUSTOMERS = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
      final int _cursorIndexOfTIMEZONES = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfPOSTCODEAS = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode_a");
      final int _cursorIndexOfPOSTCODEBS = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode_b");
      final int _cursorIndexOfADDRESSAS = CursorUtil.getColumnIndexOrThrow(_cursor, "address_a");
      final int _cursorIndexOfADDRESSBS = CursorUtil.getColumnIndexOrThrow(_cursor, "address_b");
      final int _cursorIndexOfSITETYPES = CursorUtil.getColumnIndexOrThrow(_cursor, "site_type");
      final int _cursorIndexOfCOUNTRYAS = CursorUtil.getColumnIndexOrThrow(_cursor, "country_a");
      final int _cursorIndexOfSTARTTIMES = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfCOUNTRYBS = CursorUtil.getColumnIndexOrThrow(_cursor, "country_b");
      final int _cursorIndexOfID2S = CursorUtil.getColumnIndexOrThrow(_cursor, "id2");
      final int _cursorIndexOfTASKTYPES = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "color_code");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfLinkedJob = CursorUtil.getColumnIndexOrThrow(_cursor, "linked_job");
      final int _cursorIndexOfLatitudeOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude_a");
      final int _cursorIndexOfLongitudeOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude_a");
      final int _cursorIndexOfLatitudeOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude_b");
      final int _cursorIndexOfLongitudeOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude_b");
      final int _cursorIndexOfSiteVisitTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_number");
      final int _cursorIndexOfSvOcn = CursorUtil.getColumnIndexOrThrow(_cursor, "sv_ocn");
      final int _cursorIndexOfOcn = CursorUtil.getColumnIndexOrThrow(_cursor, "ocn");
      final int _cursorIndexOfColtContact = CursorUtil.getColumnIndexOrThrow(_cursor, "colt_contact");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
      final int _cursorIndexOfOnHold = CursorUtil.getColumnIndexOrThrow(_cursor, "on_hold");
      final int _cursorIndexOfJobReference = CursorUtil.getColumnIndexOrThrow(_cursor, "job_ref");
      final int _cursorIndexOfJobOwnerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "job_owner_mobile");
      final int _cursorIndexOfIvr = CursorUtil.getColumnIndexOrThrow(_cursor, "ivr");
      final int _cursorIndexOfCustomerContact = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_contact");
      final int _cursorIndexOfPopCabinet = CursorUtil.getColumnIndexOrThrow(_cursor, "pop_cabinet");
      final int _cursorIndexOfStartTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_date");
      final int _cursorIndexOfSparePartReq = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_part_req");
      final int _cursorIndexOfOnHoldReason = CursorUtil.getColumnIndexOrThrow(_cursor, "on_hold_reason");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfTestEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "test_equipment");
      final int _cursorIndexOfCabinetDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "cabinet_details");
      final int _cursorIndexOfIsSparePartReq = CursorUtil.getColumnIndexOrThrow(_cursor, "is_spare_part_req");
      final int _cursorIndexOfSecEngineerId = CursorUtil.getColumnIndexOrThrow(_cursor, "sec_engineer_id");
      // There is no LIMIT, so the list grows to however many rows match. It is sized from the
      // cursor count first.
      final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
      // Builds one TaskModel per matching row. The field-by-field copy below matches getTasks, so
      // any new column needs a read added in both places.
      while(_cursor.moveToNext()) {
        final TaskModel _item;
        _item = new TaskModel();
        final boolean _tmpIsSelected;
        final int _tmp;
        // The isSelected column comes back as an int and becomes a boolean by comparing with zero:
        // 1 becomes true, and 0 or NULL becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final boolean _tmpOnLocation;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnLocation);
        _tmpOnLocation = _tmp_1 != 0;
        _item.setOnLocation(_tmpOnLocation);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.latitude = _tmpLatitude;
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.longitude = _tmpLongitude;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpTaskRef;
        _tmpTaskRef = _cursor.getString(_cursorIndexOfTaskRef);
        _item.setTaskRef(_tmpTaskRef);
        final String _tmpFORMATTEDADDRESSAS;
        _tmpFORMATTEDADDRESSAS = _cursor.getString(_cursorIndexOfFORMATTEDADDRESSAS);
        _item.setFORMATTEDADDRESSAS(_tmpFORMATTEDADDRESSAS);
        final String _tmpFORMATTEDADDRESSBS;
        _tmpFORMATTEDADDRESSBS = _cursor.getString(_cursorIndexOfFORMATTEDADDRESSBS);
        _item.setFORMATTEDADDRESSBS(_tmpFORMATTEDADDRESSBS);
        final String _tmpREQUESTTYPES;
        // For rows returned here, this field equals the type argument, since the WHERE clause
        // matched on it.
        _tmpREQUESTTYPES = _cursor.getString(_cursorIndexOfREQUESTTYPES);
        _item.setREQUESTTYPES(_tmpREQUESTTYPES);
        final String _tmpSubType;
        _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        _item.setSubType(_tmpSubType);
        final String _tmpENGINEERIDS;
        _tmpENGINEERIDS = _cursor.getString(_cursorIndexOfENGINEERIDS);
        _item.setENGINEERIDS(_tmpENGINEERIDS);
        final String _tmpCREATERGROUPS;
        _tmpCREATERGROUPS = _cursor.getString(_cursorIndexOfCREATERGROUPS);
        _item.setCREATERGROUPS(_tmpCREATERGROUPS);
        final String _tmpSTATUSS;
        _tmpSTATUSS = _cursor.getString(_cursorIndexOfSTATUSS);
        _item.setSTATUSS(_tmpSTATUSS);
        final String _tmpDESCRIPTIONS;
        _tmpDESCRIPTIONS = _cursor.getString(_cursorIndexOfDESCRIPTIONS);
        _item.setDESCRIPTIONS(_tmpDESCRIPTIONS);
        final String _tmpORDERNUMBERS;
        _tmpORDERNUMBERS = _cursor.getString(_cursorIndexOfORDERNUMBERS);
        _item.setORDERNUMBERS(_tmpORDERNUMBERS);
        final String _tmpJobOwner;
        _tmpJobOwner = _cursor.getString(_cursorIndexOfJobOwner);
        _item.setJobOwner(_tmpJobOwner);
        final String _tmpPRODUCTS;
        _tmpPRODUCTS = _cursor.getString(_cursorIndexOfPRODUCTS);
        _item.setPRODUCTS(_tmpPRODUCTS);
        final String _tmpLINKEDJOBSTATUSS;
        _tmpLINKEDJOBSTATUSS = _cursor.getString(_cursorIndexOfLINKEDJOBSTATUSS);
        _item.setLINKEDJOBSTATUSS(_tmpLINKEDJOBSTATUSS);
        final String _tmpCUSTOMERS;
        _tmpCUSTOMERS = _cursor.getString(_cursorIndexOfCUSTOMERS);
        _item.setCUSTOMERS(_tmpCUSTOMERS);
        final String _tmpTIMEZONES;
        _tmpTIMEZONES = _cursor.getString(_cursorIndexOfTIMEZONES);
        _item.setTIMEZONES(_tmpTIMEZONES);
        final String _tmpPOSTCODEAS;
        _tmpPOSTCODEAS = _cursor.getString(_cursorIndexOfPOSTCODEAS);
        _item.setPOSTCODEAS(_tmpPOSTCODEAS);
        final String _tmpPOSTCODEBS;
        _tmpPOSTCODEBS = _cursor.getString(_cursorIndexOfPOSTCODEBS);
        _item.setPOSTCODEBS(_tmpPOSTCODEBS);
        final String _tmpADDRESSAS;
        _tmpADDRESSAS = _cursor.getString(_cursorIndexOfADDRESSAS);
        _item.setADDRESSAS(_tmpADDRESSAS);
        final String _tmpADDRESSBS;
        _tmpADDRESSBS = _cursor.getString(_cursorIndexOfADDRESSBS);
        _item.setADDRESSBS(_tmpADDRESSBS);
        final String _tmpSITETYPES;
        _tmpSITETYPES = _cursor.getString(_cursorIndexOfSITETYPES);
        _item.setSITETYPES(_tmpSITETYPES);
        final String _tmpCOUNTRYAS;
        _tmpCOUNTRYAS = _cursor.getString(_cursorIndexOfCOUNTRYAS);
        _item.setCOUNTRYAS(_tmpCOUNTRYAS);
        final String _tmpSTARTTIMES;
        _tmpSTARTTIMES = _cursor.getString(_cursorIndexOfSTARTTIMES);
        _item.setSTARTTIMES(_tmpSTARTTIMES);
        final String _tmpCOUNTRYBS;
        _tmpCOUNTRYBS = _cursor.getString(_cursorIndexOfCOUNTRYBS);
        _item.setCOUNTRYBS(_tmpCOUNTRYBS);
        final String _tmpID2S;
        _tmpID2S = _cursor.getString(_cursorIndexOfID2S);
        _item.setID2S(_tmpID2S);
        final String _tmpTASKTYPES;
        _tmpTASKTYPES = _cursor.getString(_cursorIndexOfTASKTYPES);
        _item.setTASKTYPES(_tmpTASKTYPES);
        final long _tmpVersion;
        // version is read with getLong. If the cell is NULL, the model gets 0.
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final String _tmpColorCode;
        _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
        _item.setColorCode(_tmpColorCode);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _item.setProvider(_tmpProvider);
        final String _tmpLinkedJob;
        _tmpLinkedJob = _cursor.getString(_cursorIndexOfLinkedJob);
        _item.setLinkedJob(_tmpLinkedJob);
        final String _tmpLatitudeOfA;
        _tmpLatitudeOfA = _cursor.getString(_cursorIndexOfLatitudeOfA);
        _item.setLatitudeOfA(_tmpLatitudeOfA);
        final String _tmpLongitudeOfA;
        _tmpLongitudeOfA = _cursor.getString(_cursorIndexOfLongitudeOfA);
        _item.setLongitudeOfA(_tmpLongitudeOfA);
        final String _tmpLatitudeOfB;
        _tmpLatitudeOfB = _cursor.getString(_cursorIndexOfLatitudeOfB);
        _item.setLatitudeOfB(_tmpLatitudeOfB);
        final String _tmpLongitudeOfB;
        _tmpLongitudeOfB = _cursor.getString(_cursorIndexOfLongitudeOfB);
        _item.setLongitudeOfB(_tmpLongitudeOfB);
        final String _tmpSiteVisitTicket;
        _tmpSiteVisitTicket = _cursor.getString(_cursorIndexOfSiteVisitTicket);
        _item.setSiteVisitTicket(_tmpSiteVisitTicket);
        final String _tmpSvOcn;
        _tmpSvOcn = _cursor.getString(_cursorIndexOfSvOcn);
        _item.setSvOcn(_tmpSvOcn);
        final String _tmpOcn;
        _tmpOcn = _cursor.getString(_cursorIndexOfOcn);
        _item.setOcn(_tmpOcn);
        final String _tmpColtContact;
        _tmpColtContact = _cursor.getString(_cursorIndexOfColtContact);
        _item.setColtContact(_tmpColtContact);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        _item.setStatusCode(_tmpStatusCode);
        final String _tmpOnHold;
        _tmpOnHold = _cursor.getString(_cursorIndexOfOnHold);
        _item.setOnHold(_tmpOnHold);
        final String _tmpJobReference;
        _tmpJobReference = _cursor.getString(_cursorIndexOfJobReference);
        _item.setJobReference(_tmpJobReference);
        final String _tmpJobOwnerMobile;
        _tmpJobOwnerMobile = _cursor.getString(_cursorIndexOfJobOwnerMobile);
        _item.setJobOwnerMobile(_tmpJobOwnerMobile);
        final String _tmpIvr;
        _tmpIvr = _cursor.getString(_cursorIndexOfIvr);
        _item.setIvr(_tmpIvr);
        final String _tmpCustomerContact;
        _tmpCustomerContact = _cursor.getString(_cursorIndexOfCustomerContact);
        _item.setCustomerContact(_tmpCustomerContact);
        final String _tmpPopCabinet;
        _tmpPopCabinet = _cursor.getString(_cursorIndexOfPopCabinet);
        _item.setPopCabinet(_tmpPopCabinet);
        final String _tmpStartTimeDate;
        _tmpStartTimeDate = _cursor.getString(_cursorIndexOfStartTimeDate);
        _item.setStartTimeDate(_tmpStartTimeDate);
        final String _tmpSparePartReq;
        _tmpSparePartReq = _cursor.getString(_cursorIndexOfSparePartReq);
        _item.setSparePartReq(_tmpSparePartReq);
        final String _tmpOnHoldReason;
        _tmpOnHoldReason = _cursor.getString(_cursorIndexOfOnHoldReason);
        _item.setOnHoldReason(_tmpOnHoldReason);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        _item.setPriority(_tmpPriority);
        final String _tmpTestEquipment;
        _tmpTestEquipment = _cursor.getString(_cursorIndexOfTestEquipment);
        _item.setTestEquipment(_tmpTestEquipment);
        final String _tmpCabinetDetails;
        _tmpCabinetDetails = _cursor.getString(_cursorIndexOfCabinetDetails);
        _item.setCabinetDetails(_tmpCabinetDetails);
        final String _tmpIsSparePartReq;
        _tmpIsSparePartReq = _cursor.getString(_cursorIndexOfIsSparePartReq);
        _item.setIsSparePartReq(_tmpIsSparePartReq);
        final String _tmpSecEngineerId;
        _tmpSecEngineerId = _cursor.getString(_cursorIndexOfSecEngineerId);
        _item.setSecEngineerId(_tmpSecEngineerId);
        _result.add(_item);
      }
      // A non-null list is returned, and it is empty when nothing matches. The caller does not
      // need a null check.
      return _result;
    } finally {
      // Closing the cursor first, then releasing the query, matches the order in getTasks. The
      // query object must not be used again after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all tasks whose status column equals the argument, with no row limit. A null status
   * returns an empty list, since `status=NULL` matches no row, including rows whose status is
   * NULL.
   */
  @Override
  public List<TaskModel> getTasksByStatus(final String status) {
    // status here is the column filled from getSTATUSS at insert position 15. It is separate from
    // the integer status_code column.
    final String _sql = "SELECT * FROM tasks WHERE status=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL instead of being passed to bindString, which would reject
    // it.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs outside any transaction. Rows written by a concurrent insertTasks that has
    // not yet committed are not part of this result.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every lookup must succeed before any row is read. A missing column throws here and no
      // partial list is returned.
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfOnLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "onLocation");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskRef = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ref");
      final int _cursorIndexOfFORMATTEDADDRESSAS = CursorUtil.getColumnIndexOrThrow(_cursor, "format_address_a");
      final int _cursorIndexOfFORMATTEDADDRESSBS = CursorUtil.getColumnIndexOrThrow(_cursor, "format_address_b");
      final int _cursorIndexOfREQUESTTYPES = CursorUtil.getColumnIndexOrThrow(_cursor, "request_type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfENGINEERIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "engineer_id");
      // The column literally named group feeds CREATERGROUPS, the same mapping as the other
      // readers.
      final int _cursorIndexOfCREATERGROUPS = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfSTATUSS = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDESCRIPTIONS = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfORDERNUMBERS = CursorUtil.getColumnIndexOrThrow(_cursor, "order_number");
      final int _cursorIndexOfJobOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "job_owner");
      final int _cursorIndexOfPRODUCTS = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfLINKEDJOBSTATUSS = CursorUtil.getColumnIndexOrThrow(_cursor, "linked_job_status");
      final int _cursorIndexOfCUSTOMERS = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
      final int _cursorIndexOfTIMEZONES = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfPOSTCODEAS = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode_a");
      final int _cursorIndexOfPOSTCODEBS = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode_b");
      final int _cursorIndexOfADDRESSAS = CursorUtil.getColumnIndexOrThrow(_cursor, "address_a");
      final int _cursorIndexOfADDRESSBS = CursorUtil.getColumnIndexOrThrow(_cursor, "address_b");
      final int _cursorIndexOfSITETYPES = CursorUtil.getColumnIndexOrThrow(_cursor, "site_type");
      final int _cursorIndexOfCOUNTRYAS = CursorUtil.getColumnIndexOrThrow(_cursor, "country_a");
      final int _cursorIndexOfSTARTTIMES = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfCOUNTRYBS = CursorUtil.getColumnIndexOrThrow(_cursor, "country_b");
      final int _cursorIndexOfID2S = CursorUtil.getColumnIndexOrThrow(_cursor, "id2");
      final int _cursorIndexOfTASKTYPES = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "color_code");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfLinkedJob = CursorUtil.getColumnIndexOrThrow(_cursor, "linked_job");
      final int _cursorIndexOfLatitudeOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude_a");
      final int _cursorIndexOfLongitudeOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude_a");
      final int _cursorIndexOfLatitudeOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude_b");
      final int _cursorIndexOfLongitudeOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude_b");
      final int _cursorIndexOfSiteVisitTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_number");
      final int _cursorIndexOfSvOcn = CursorUtil.getColumnIndexOrThrow(_cursor, "sv_ocn");
      final int _cursorIndexOfOcn = CursorUtil.getColumnIndexOrThrow(_cursor, "ocn");
      final int _cursorIndexOfColtContact = CursorUtil.getColumnIndexOrThrow(_cursor, "colt_contact");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
      final int _cursorIndexOfOnHold = CursorUtil.getColumnIndexOrThrow(_cursor, "on_hold");
      final int _cursorIndexOfJobReference = CursorUtil.getColumnIndexOrThrow(_cursor, "job_ref");
      final int _cursorIndexOfJobOwnerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "job_owner_mobile");
      final int _cursorIndexOfIvr = CursorUtil.getColumnIndexOrThrow(_cursor, "ivr");
      final int _cursorIndexOfCustomerContact = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_contact");
      final int _cursorIndexOfPopCabinet = CursorUtil.getColumnIndexOrThrow(_cursor, "pop_cabinet");
      final int _cursorIndexOfStartTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_date");
      final int _cursorIndexOfSparePartReq = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_part_req");
      final int _cursorIndexOfOnHoldReason = CursorUtil.getColumnIndexOrThrow(_cursor, "on_hold_reason");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfTestEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "test_equipment");
      final int _cursorIndexOfCabinetDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "cabinet_details");
      final int _cursorIndexOfIsSparePartReq = CursorUtil.getColumnIndexOrThrow(_cursor, "is_spare_part_req");
      final int _cursorIndexOfSecEngineerId = CursorUtil.getColumnIndexOrThrow(_cursor, "sec_engineer_id");
      // Sized to the number of matching rows. The cursor count runs over the result once before
      // the loop begins.
      final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskModel _item;
        _item = new TaskModel();
        final boolean _tmpIsSelected;
        final int _tmp;
        // A non-zero value means selected, so a stored 1 gives true.
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final boolean _tmpOnLocation;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnLocation);
        _tmpOnLocation = _tmp_1 != 0;
        _item.setOnLocation(_tmpOnLocation);
        final double _tmpLatitude;
        // latitude and longitude are primitive fields set directly. A NULL cell cannot be told
        // apart from a stored 0.0 after this read.
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.latitude = _tmpLatitude;
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.longitude = _tmpLongitude;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpTaskRef;
        _tmpTaskRef = _cursor.getString(_cursorIndexOfTaskRef);
        _item.setTaskRef(_tmpTaskRef);
        final String _tmpFORMATTEDADDRESSAS;
        _tmpFORMATTEDADDRESSAS = _cursor.getString(_cursorIndexOfFORMATTEDADDRESSAS);
        _item.setFORMATTEDADDRESSAS(_tmpFORMATTEDADDRESSAS);
        final String _tmpFORMATTEDADDRESSBS;
        _tmpFORMATTEDADDRESSBS = _cursor.getString(_cursorIndexOfFORMATTEDADDRESSBS);
        _item.setFORMATTEDADDRESSBS(_tmpFORMATTEDADDRESSBS);
        final String _tmpREQUESTTYPES;
        _tmpREQUESTTYPES = _cursor.getString(_cursorIndexOfREQUESTTYPES);
        _item.setREQUESTTYPES(_tmpREQUESTTYPES);
        final String _tmpSubType;
        _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        _item.setSubType(_tmpSubType);
        final String _tmpENGINEERIDS;
        _tmpENGINEERIDS = _cursor.getString(_cursorIndexOfENGINEERIDS);
        _item.setENGINEERIDS(_tmpENGINEERIDS);
        final String _tmpCREATERGROUPS;
        _tmpCREATERGROUPS = _cursor.getString(_cursorIndexOfCREATERGROUPS);
        _item.setCREATERGROUPS(_tmpCREATERGROUPS);
        final String _tmpSTATUSS;
        // Every returned model has this field equal to the status argument, since the WHERE clause
        // filtered on it.
        _tmpSTATUSS = _cursor.getString(_cursorIndexOfSTATUSS);
        _item.setSTATUSS(_tmpSTATUSS);
        final String _tmpDESCRIPTIONS;
        _tmpDESCRIPTIONS = _cursor.getString(_cursorIndexOfDESCRIPTIONS);
        _item.setDESCRIPTIONS(_tmpDESCRIPTIONS);
        final String _tmpORDERNUMBERS;
        _tmpORDERNUMBERS = _cursor.getString(_cursorIndexOfORDERNUMBERS);
        _item.setORDERNUMBERS(_tmpORDERNUMBERS);
        final String _tmpJobOwner;
        _tmpJobOwner = _cursor.getString(_cursorIndexOfJobOwner);
        _item.setJobOwner(_tmpJobOwner);
        final String _tmpPRODUCTS;
        _tmpPRODUCTS = _cursor.getString(_cursorIndexOfPRODUCTS);
        _item.setPRODUCTS(_tmpPRODUCTS);
        final String _tmpLINKEDJOBSTATUSS;
        _tmpLINKEDJOBSTATUSS = _cursor.getString(_cursorIndexOfLINKEDJOBSTATUSS);
        _item.setLINKEDJOBSTATUSS(_tmpLINKEDJOBSTATUSS);
        final String _tmpCUSTOMERS;
        _tmpCUSTOMERS = _cursor.getString(_cursorIndexOfCUSTOMERS);
        _item.setCUSTOMERS(_tmpCUSTOMERS);
        final String _tmpTIMEZONES;
        _tmpTIMEZONES = _cursor.getString(_cursorIndexOfTIMEZONES);
        _item.setTIMEZONES(_tmpTIMEZONES);
        final String _tmpPOSTCODEAS;
        _tmpPOSTCODEAS = _cursor.getString(_cursorIndexOfPOSTCODEAS);
        _item.setPOSTCODEAS(_tmpPOSTCODEAS);
        final String _tmpPOSTCODEBS;
        _tmpPOSTCODEBS = _cursor.getString(_cursorIndexOfPOSTCODEBS);
        _item.setPOSTCODEBS(_tmpPOSTCODEBS);
        final String _tmpADDRESSAS;
        _tmpADDRESSAS = _cursor.getString(_cursorIndexOfADDRESSAS);
        _item.setADDRESSAS(_tmpADDRESSAS);
        final String _tmpADDRESSBS;
        _tmpADDRESSBS = _cursor.getString(_cursorIndexOfADDRESSBS);
        _item.setADDRESSBS(_tmpADDRESSBS);
        final String _tmpSITETYPES;
        _tmpSITETYPES = _cursor.getString(_cursorIndexOfSITETYPES);
        _item.setSITETYPES(_tmpSITETYPES);
        final String _tmpCOUNTRYAS;
        _tmpCOUNTRYAS = _cursor.getString(_cursorIndexOfCOUNTRYAS);
        _item.setCOUNTRYAS(_tmpCOUNTRYAS);
        final String _tmpSTARTTIMES;
        _tmpSTARTTIMES = _cursor.getString(_cursorIndexOfSTARTTIMES);
        _item.setSTARTTIMES(_tmpSTARTTIMES);
        final String _tmpCOUNTRYBS;
        _tmpCOUNTRYBS = _cursor.getString(_cursorIndexOfCOUNTRYBS);
        _item.setCOUNTRYBS(_tmpCOUNTRYBS);
        final String _tmpID2S;
        _tmpID2S = _cursor.getString(_cursorIndexOfID2S);
        _item.setID2S(_tmpID2S);
        final String _tmpTASKTYPES;
        _tmpTASKTYPES = _cursor.getString(_cursorIndexOfTASKTYPES);
        _item.setTASKTYPES(_tmpTASKTYPES);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final String _tmpColorCode;
        _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
        _item.setColorCode(_tmpColorCode);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _item.setProvider(_tmpProvider);
        final String _tmpLinkedJob;
        _tmpLinkedJob = _cursor.getString(_cursorIndexOfLinkedJob);
        _item.setLinkedJob(_tmpLinkedJob);
        final String _tmpLatitudeOfA;
        _tmpLatitudeOfA = _cursor.getString(_cursorIndexOfLatitudeOfA);
        _item.setLatitudeOfA(_tmpLatitudeOfA);
        final String _tmpLongitudeOfA;
        _tmpLongitudeOfA = _cursor.getString(_cursorIndexOfLongitudeOfA);
        _item.setLongitudeOfA(_tmpLongitudeOfA);
        final String _tmpLatitudeOfB;
        _tmpLatitudeOfB = _cursor.getString(_cursorIndexOfLatitudeOfB);
        _item.setLatitudeOfB(_tmpLatitudeOfB);
        final String _tmpLongitudeOfB;
        _tmpLongitudeOfB = _cursor.getString(_cursorIndexOfLongitudeOfB);
        _item.setLongitudeOfB(_tmpLongitudeOfB);
        final String _tmpSiteVisitTicket;
        _tmpSiteVisitTicket = _cursor.getString(_cursorIndexOfSiteVisitTicket);
        _item.setSiteVisitTicket(_tmpSiteVisitTicket);
        final String _tmpSvOcn;
        _tmpSvOcn = _cursor.getString(_cursorIndexOfSvOcn);
        _item.setSvOcn(_tmpSvOcn);
        final String _tmpOcn;
        _tmpOcn = _cursor.getString(_cursorIndexOfOcn);
        _item.setOcn(_tmpOcn);
        final String _tmpColtContact;
        _tmpColtContact = _cursor.getString(_cursorIndexOfColtContact);
        _item.setColtContact(_tmpColtContact);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        _item.setStatusCode(_tmpStatusCode);
        final String _tmpOnHold;
        _tmpOnHold = _cursor.getString(_cursorIndexOfOnHold);
        _item.setOnHold(_tmpOnHold);
        final String _tmpJobReference;
        _tmpJobReference = _cursor.getString(_cursorIndexOfJobReference);
        _item.setJobReference(_tmpJobReference);
        final String _tmpJobOwnerMobile;
        _tmpJobOwnerMobile = _cursor.getString(_cursorIndexOfJobOwnerMobile);
        _item.setJobOwnerMobile(_tmpJobOwnerMobile);
        final String _tmpIvr;
        _tmpIvr = _cursor.getString(_cursorIndexOfIvr);
        _item.setIvr(_tmpIvr);
        final String _tmpCustomerContact;
        _tmpCustomerContact = _cursor.getString(_cursorIndexOfCustomerContact);
        _item.setCustomerContact(_tmpCustomerContact);
        final String _tmpPopCabinet;
        _tmpPopCabinet = _cursor.getString(_cursorIndexOfPopCabinet);
        _item.setPopCabinet(_tmpPopCabinet);
        final String _tmpStartTimeDate;
        _tmpStartTimeDate = _cursor.getString(_cursorIndexOfStartTimeDate);
        _item.setStartTimeDate(_tmpStartTimeDate);
        final String _tmpSparePartReq;
        _tmpSparePartReq = _cursor.getString(_cursorIndexOfSparePartReq);
        _item.setSparePartReq(_tmpSparePartReq);
        final String _tmpOnHoldReason;
        _tmpOnHoldReason = _cursor.getString(_cursorIndexOfOnHoldReason);
        _item.setOnHoldReason(_tmpOnHoldReason);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        _item.setPriority(_tmpPriority);
        final String _tmpTestEquipment;
        _tmpTestEquipment = _cursor.getString(_cursorIndexOfTestEquipment);
        _item.setTestEquipment(_tmpTestEquipment);
        final String _tmpCabinetDetails;
        _tmpCabinetDetails = _cursor.getString(_cursorIndexOfCabinetDetails);
        _item.setCabinetDetails(_tmpCabinetDetails);
        final String _tmpIsSparePartReq;
        _tmpIsSparePartReq = _cursor.getString(_cursorIndexOfIsSparePartReq);
        _item.setIsSparePartReq(_tmpIsSparePartReq);
        final String _tmpSecEngineerId;
        _tmpSecEngineerId = _cursor.getString(_cursorIndexOfSecEngineerId);
        _item.setSecEngineerId(_tmpSecEngineerId);
        _result.add(_item);
      }
      // The list of matching models is returned, and it is empty when no row has that status.
      return _result;
    } finally {
      // Closes the cursor, then releases the pooled query, so both are freed even if a column
      // lookup or a setter threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one task by its id column. It returns null when no row matches or when the argument
   * is null. If several rows share the id, only the first row the cursor returns is mapped and the
   * rest are ignored.
   */
  @Override
  public TaskModel getTask(final String id) {
    // Filters on id, not task_id. The two are separate columns bound from getId and getTaskId at
    // insert positions 6 and 7.
    final String _sql = "SELECT * FROM tasks WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `id=NULL` matches nothing, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor holds every row with this id. Only the first is read below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 59 lookups run even when the cursor is empty. A missing column throws before the
      // emptiness check.
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfOnLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "onLocation");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskRef = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ref");
      final int _cursorIndexOfFORMATTEDADDRESSAS = CursorUtil.getColumnIndexOrThrow(_cursor, "format_address_a");
      final int _cursorIndexOfFORMATTEDADDRESSBS = CursorUtil.getColumnIndexOrThrow(_cursor, "format_address_b");
      final int _cursorIndexOfREQUESTTYPES = CursorUtil.getColumnIndexOrThrow(_cursor, "request_type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfENGINEERIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "engineer_id");
      final int _cursorIndexOfCREATERGROUPS = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfSTATUSS = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDESCRIPTIONS = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfORDERNUMBERS = CursorUtil.getColumnIndexOrThrow(_cursor, "order_number");
      final int _cursorIndexOfJobOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "job_owner");
      final int _cursorIndexOfPRODUCTS = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfLINKEDJOBSTATUSS = CursorUtil.getColumnIndexOrThrow(_cursor, "linked_job_status");
      final int _cursorIndexOfCUSTOMERS = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
      final int _cursorIndexOfTIMEZONES = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfPOSTCODEAS = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode_a");
      final int _cursorIndexOfPOSTCODEBS = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode_b");
      final int _cursorIndexOfADDRESSAS = CursorUtil.getColumnIndexOrThrow(_cursor, "address_a");
      final int _cursorIndexOfADDRESSBS = CursorUtil.getColumnIndexOrThrow(_cursor, "address_b");
      final int _cursorIndexOfSITETYPES = CursorUtil.getColumnIndexOrThrow(_cursor, "site_type");
      final int _cursorIndexOfCOUNTRYAS = CursorUtil.getColumnIndexOrThrow(_cursor, "country_a");
      final int _cursorIndexOfSTARTTIMES = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfCOUNTRYBS = CursorUtil.getColumnIndexOrThrow(_cursor, "country_b");
      final int _cursorIndexOfID2S = CursorUtil.getColumnIndexOrThrow(_cursor, "id2");
      final int _cursorIndexOfTASKTYPES = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "color_code");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfLinkedJob = CursorUtil.getColumnIndexOrThrow(_cursor, "linked_job");
      final int _cursorIndexOfLatitudeOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude_a");
      final int _cursorIndexOfLongitudeOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude_a");
      final int _cursorIndexOfLatitudeOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude_b");
      final int _cursorIndexOfLongitudeOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude_b");
      final int _cursorIndexOfSiteVisitTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_number");
      final int _cursorIndexOfSvOcn = CursorUtil.getColumnIndexOrThrow(_cursor, "sv_ocn");
      final int _cursorIndexOfOcn = CursorUtil.getColumnIndexOrThrow(_cursor, "ocn");
      final int _cursorIndexOfColtContact = CursorUtil.getColumnIndexOrThrow(_cursor, "colt_contact");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
      final int _cursorIndexOfOnHold = CursorUtil.getColumnIndexOrThrow(_cursor, "on_hold");
      final int _cursorIndexOfJobReference = CursorUtil.getColumnIndexOrThrow(_cursor, "job_ref");
      final int _cursorIndexOfJobOwnerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "job_owner_mobile");
      final int _cursorIndexOfIvr = CursorUtil.getColumnIndexOrThrow(_cursor, "ivr");
      final int _cursorIndexOfCustomerContact = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_contact");
      final int _cursorIndexOfPopCabinet = CursorUtil.getColumnIndexOrThrow(_cursor, "pop_cabinet");
      final int _cursorIndexOfStartTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_date");
      final int _cursorIndexOfSparePartReq = CursorUtil.getColumnIndexOrThrow(_cursor, "spare_part_req");
      final int _cursorIndexOfOnHoldReason = CursorUtil.getColumnIndexOrThrow(_cursor, "on_hold_reason");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfTestEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "test_equipment");
      final int _cursorIndexOfCabinetDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "cabinet_details");
      final int _cursorIndexOfIsSparePartReq = CursorUtil.getColumnIndexOrThrow(_cursor, "is_spare_part_req");
      final int _cursorIndexOfSecEngineerId = CursorUtil.getColumnIndexOrThrow(_cursor, "sec_engineer_id");
      // Declared final without a value so that exactly one of the two branches below assigns it.
      final TaskModel _result;
      // moveToFirst returns false on an empty cursor, which selects the null result. Otherwise the
      // first row is copied field by field into a new model.
      if(_cursor.moveToFirst()) {
        // This copy sets the same 59 fields in the same way as the list readers, but on a single
        // object instead of inside a loop.
        _result = new TaskModel();
        final boolean _tmpIsSelected;
        final int _tmp;
        // The isSelected integer becomes a boolean by comparing with zero, the same encoding as
        // the writer.
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _result.setSelected(_tmpIsSelected);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final boolean _tmpOnLocation;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnLocation);
        _tmpOnLocation = _tmp_1 != 0;
        _result.setOnLocation(_tmpOnLocation);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.latitude = _tmpLatitude;
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.longitude = _tmpLongitude;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.setTaskId(_tmpTaskId);
        final String _tmpTaskRef;
        _tmpTaskRef = _cursor.getString(_cursorIndexOfTaskRef);
        _result.setTaskRef(_tmpTaskRef);
        final String _tmpFORMATTEDADDRESSAS;
        _tmpFORMATTEDADDRESSAS = _cursor.getString(_cursorIndexOfFORMATTEDADDRESSAS);
        _result.setFORMATTEDADDRESSAS(_tmpFORMATTEDADDRESSAS);
        final String _tmpFORMATTEDADDRESSBS;
        _tmpFORMATTEDADDRESSBS = _cursor.getString(_cursorIndexOfFORMATTEDADDRESSBS);
        _result.setFORMATTEDADDRESSBS(_tmpFORMATTEDADDRESSBS);
        final String _tmpREQUESTTYPES;
        _tmpREQUESTTYPES = _cursor.getString(_cursorIndexOfREQUESTTYPES);
        _result.setREQUESTTYPES(_tmpREQUESTTYPES);
        final String _tmpSubType;
        _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        _result.setSubType(_tmpSubType);
        final String _tmpENGINEERIDS;
        _tmpENGINEERIDS = _cursor.getString(_cursorIndexOfENGINEERIDS);
        _result.setENGINEERIDS(_tmpENGINEERIDS);
        final String _tmpCREATERGROUPS;
        _tmpCREATERGROUPS = _cursor.getString(_cursorIndexOfCREATERGROUPS);
        _result.setCREATERGROUPS(_tmpCREATERGROUPS);
        final String _tmpSTATUSS;
        _tmpSTATUSS = _cursor.getString(_cursorIndexOfSTATUSS);
        _result.setSTATUSS(_tmpSTATUSS);
        final String _tmpDESCRIPTIONS;
        _tmpDESCRIPTIONS = _cursor.getString(_cursorIndexOfDESCRIPTIONS);
        _result.setDESCRIPTIONS(_tmpDESCRIPTIONS);
        final String _tmpORDERNUMBERS;
        _tmpORDERNUMBERS = _cursor.getString(_cursorIndexOfORDERNUMBERS);
        _result.setORDERNUMBERS(_tmpORDERNUMBERS);
        final String _tmpJobOwner;
        _tmpJobOwner = _cursor.getString(_cursorIndexOfJobOwner);
        _result.setJobOwner(_tmpJobOwner);
        final String _tmpPRODUCTS;
        _tmpPRODUCTS = _cursor.getString(_cursorIndexOfPRODUCTS);
        _result.setPRODUCTS(_tmpPRODUCTS);
        final String _tmpLINKEDJOBSTATUSS;
        _tmpLINKEDJOBSTATUSS = _cursor.getString(_cursorIndexOfLINKEDJOBSTATUSS);
        _result.setLINKEDJOBSTATUSS(_tmpLINKEDJOBSTATUSS);
        final String _tmpCUSTOMERS;
        _tmpCUSTOMERS = _cursor.getString(_cursorIndexOfCUSTOMERS);
        _result.setCUSTOMERS(_tmpCUSTOMERS);
        final String _tmpTIMEZONES;
        _tmpTIMEZONES = _cursor.getString(_cursorIndexOfTIMEZONES);
        _result.setTIMEZONES(_tmpTIMEZONES);
        final String _tmpPOSTCODEAS;
        _tmpPOSTCODEAS = _cursor.getString(_cursorIndexOfPOSTCODEAS);
        _result.setPOSTCODEAS(_tmpPOSTCODEAS);
        final String _tmpPOSTCODEBS;
        _tmpPOSTCODEBS = _cursor.getString(_cursorIndexOfPOSTCODEBS);
        _result.setPOSTCODEBS(_tmpPOSTCODEBS);
        final String _tmpADDRESSAS;
        _tmpADDRESSAS = _cursor.getString(_cursorIndexOfADDRESSAS);
        _result.setADDRESSAS(_tmpADDRESSAS);
        final String _tmpADDRESSBS;
        _tmpADDRESSBS = _cursor.getString(_cursorIndexOfADDRESSBS);
        _result.setADDRESSBS(_tmpADDRESSBS);
        final String _tmpSITETYPES;
        _tmpSITETYPES = _cursor.getString(_cursorIndexOfSITETYPES);
        _result.setSITETYPES(_tmpSITETYPES);
        final String _tmpCOUNTRYAS;
        _tmpCOUNTRYAS = _cursor.getString(_cursorIndexOfCOUNTRYAS);
        _result.setCOUNTRYAS(_tmpCOUNTRYAS);
        final String _tmpSTARTTIMES;
        _tmpSTARTTIMES = _cursor.getString(_cursorIndexOfSTARTTIMES);
        _result.setSTARTTIMES(_tmpSTARTTIMES);
        final String _tmpCOUNTRYBS;
        _tmpCOUNTRYBS = _cursor.getString(_cursorIndexOfCOUNTRYBS);
        _result.setCOUNTRYBS(_tmpCOUNTRYBS);
        final String _tmpID2S;
        _tmpID2S = _cursor.getString(_cursorIndexOfID2S);
        _result.setID2S(_tmpID2S);
        final String _tmpTASKTYPES;
        _tmpTASKTYPES = _cursor.getString(_cursorIndexOfTASKTYPES);
        _result.setTASKTYPES(_tmpTASKTYPES);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final String _tmpColorCode;
        _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
        _result.setColorCode(_tmpColorCode);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _result.setProvider(_tmpProvider);
        final String _tmpLinkedJob;
        _tmpLinkedJob = _cursor.getString(_cursorIndexOfLinkedJob);
        _result.setLinkedJob(_tmpLinkedJob);
        final String _tmpLatitudeOfA;
        _tmpLatitudeOfA = _cursor.getString(_cursorIndexOfLatitudeOfA);
        _result.setLatitudeOfA(_tmpLatitudeOfA);
        final String _tmpLongitudeOfA;
        _tmpLongitudeOfA = _cursor.getString(_cursorIndexOfLongitudeOfA);
        _result.setLongitudeOfA(_tmpLongitudeOfA);
        final String _tmpLatitudeOfB;
        _tmpLatitudeOfB = _cursor.getString(_cursorIndexOfLatitudeOfB);
        _result.setLatitudeOfB(_tmpLatitudeOfB);
        final String _tmpLongitudeOfB;
        _tmpLongitudeOfB = _cursor.getString(_cursorIndexOfLongitudeOfB);
        _result.setLongitudeOfB(_tmpLongitudeOfB);
        final String _tmpSiteVisitTicket;
        _tmpSiteVisitTicket = _cursor.getString(_cursorIndexOfSiteVisitTicket);
        _result.setSiteVisitTicket(_tmpSiteVisitTicket);
        final String _tmpSvOcn;
        _tmpSvOcn = _cursor.getString(_cursorIndexOfSvOcn);
        _result.setSvOcn(_tmpSvOcn);
        final String _tmpOcn;
        _tmpOcn = _cursor.getString(_cursorIndexOfOcn);
        _result.setOcn(_tmpOcn);
        final String _tmpColtContact;
        _tmpColtContact = _cursor.getString(_cursorIndexOfColtContact);
        _result.setColtContact(_tmpColtContact);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        _result.setStatusCode(_tmpStatusCode);
        final String _tmpOnHold;
        _tmpOnHold = _cursor.getString(_cursorIndexOfOnHold);
        _result.setOnHold(_tmpOnHold);
        final String _tmpJobReference;
        _tmpJobReference = _cursor.getString(_cursorIndexOfJobReference);
        _result.setJobReference(_tmpJobReference);
        final String _tmpJobOwnerMobile;
        _tmpJobOwnerMobile = _cursor.getString(_cursorIndexOfJobOwnerMobile);
        _result.setJobOwnerMobile(_tmpJobOwnerMobile);
        final String _tmpIvr;
        _tmpIvr = _cursor.getString(_cursorIndexOfIvr);
        _result.setIvr(_tmpIvr);
        final String _tmpCustomerContact;
        _tmpCustomerContact = _cursor.getString(_cursorIndexOfCustomerContact);
        _result.setCustomerContact(_tmpCustomerContact);
        final String _tmpPopCabinet;
        _tmpPopCabinet = _cursor.getString(_cursorIndexOfPopCabinet);
        _result.setPopCabinet(_tmpPopCabinet);
        final String _tmpStartTimeDate;
        _tmpStartTimeDate = _cursor.getString(_cursorIndexOfStartTimeDate);
        _result.setStartTimeDate(_tmpStartTimeDate);
        final String _tmpSparePartReq;
        _tmpSparePartReq = _cursor.getString(_cursorIndexOfSparePartReq);
        _result.setSparePartReq(_tmpSparePartReq);
        final String _tmpOnHoldReason;
        _tmpOnHoldReason = _cursor.getString(_cursorIndexOfOnHoldReason);
        _result.setOnHoldReason(_tmpOnHoldReason);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        _result.setPriority(_tmpPriority);
        final String _tmpTestEquipment;
        _tmpTestEquipment = _cursor.getString(_cursorIndexOfTestEquipment);
        _result.setTestEquipment(_tmpTestEquipment);
        final String _tmpCabinetDetails;
        _tmpCabinetDetails = _cursor.getString(_cursorIndexOfCabinetDetails);
        _result.setCabinetDetails(_tmpCabinetDetails);
        final String _tmpIsSparePartReq;
        _tmpIsSparePartReq = _cursor.getString(_cursorIndexOfIsSparePartReq);
        _result.setIsSparePartReq(_tmpIsSparePartReq);
        final String _tmpSecEngineerId;
        _tmpSecEngineerId = _cursor.getString(_cursorIndexOfSecEngineerId);
        _result.setSecEngineerId(_tmpSecEngineerId);
      } else {
        // Null signals that the id is not stored, so callers must check for it before using the
        // result.
        _result = null;
      }
      // The single model or null is returned, and the cursor and pooled query are freed in finally
      // first.
      return _result;
    } finally {
      // The cursor is closed before the query is released, the same order as in the list readers.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the open-status row for one task id, or null when none exists or the id is null. The
   * annotation only silences unchecked and deprecation warnings and does not change behaviour.
   */
  @SuppressWarnings({"unchecked", "deprecation"})
  @Override
  public TaskOpenStatus getTaskOpenStatus(final String id) {
    // Filters task_open_status by its own task_id column. This is a different table from the tasks
    // table that getTask queries by id.
    final String _sql = "SELECT * FROM task_open_status WHERE task_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, so `task_id = NULL` matches no row and the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the three open-status columns are looked up. Each one throws if absent, so the
      // table's column names must match these strings exactly.
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfIsAskedForAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "askedForAccept");
      final int _cursorIndexOfIsAskedForSelfAsigned = CursorUtil.getColumnIndexOrThrow(_cursor, "asked_for_self_assigned");
      final TaskOpenStatus _result;
      // On an empty result the else branch returns null. Otherwise only the first row is used, in
      // the same way as getTask.
      if(_cursor.moveToFirst()) {
        final String _tmpTaskId;
        // The task id is read first because TaskOpenStatus takes it through its constructor. The
        // two flags are then applied with setters.
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _result = new TaskOpenStatus(_tmpTaskId);
        final boolean _tmpIsAskedForAccept;
        final int _tmp;
        // askedForAccept reads back as true for any non-zero integer and false for 0 or NULL,
        // matching the 1 or 0 written by the insert and update helpers.
        _tmp = _cursor.getInt(_cursorIndexOfIsAskedForAccept);
        _tmpIsAskedForAccept = _tmp != 0;
        _result.setAskedForAccept(_tmpIsAskedForAccept);
        final boolean _tmpIsAskedForSelfAsigned;
        final int _tmp_1;
        // The column is asked_for_self_assigned, and the setter keeps the model's own spelling,
        // setAskedForSelfAsigned.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAskedForSelfAsigned);
        _tmpIsAskedForSelfAsigned = _tmp_1 != 0;
        _result.setAskedForSelfAsigned(_tmpIsAskedForSelfAsigned);
      } else {
        // No stored status for this id yields null, not a default object, so callers decide how a
        // missing status is treated.
        _result = null;
      }
      // The built status or null is returned, after the finally block has closed the cursor and
      // released the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs a caller-built query and maps every result row to a TaskModel by column name. Columns the
   * query does not return are skipped, not treated as errors. The caller owns the query object: it
   * is neither created nor released here.
   */
  @Override
  public List<TaskModel> getTasksByQuery(final SupportSQLiteQuery query) {
    // The same blocking-call check as the other methods. The caller's query runs outside any
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Executes whatever SQL the caller supplied. Nothing checks that it reads from tasks, only
    // that its column names match the ones the converter looks for.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is sized to the cursor's row count, so a query returning no rows gives an empty
      // list.
      final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskModel _item;
        // Each row goes through the private converter below. It looks the column positions up
        // again for every row, which keeps it correct for any column set the caller chooses.
        _item = __entityCursorConverter_comColtColtengineeringTasksDataModelResponseTaskModel(_cursor);
        _result.add(_item);
      }
      // The list of mapped models is returned, after the finally block closes the cursor.
      return _result;
    } finally {
      // Only the cursor is closed. The SupportSQLiteQuery stays with the caller, unlike the pooled
      // RoomSQLiteQuery objects that the other readers release.
      _cursor.close();
    }
  }

  /**
   * Builds one TaskModel from the cursor's current row, copying only the columns present in the
   * result. For example, a row from `SELECT id, title FROM tasks` sets only id and title, and
   * every other field keeps the value TaskModel starts with. It does not move the cursor.
   */
  private TaskModel __entityCursorConverter_comColtColtengineeringTasksDataModelResponseTaskModel(
      final Cursor _cursor) {
    final TaskModel _entity;
    // getColumnIndex returns -1 for an absent column instead of throwing. Each -1 is checked below
    // before the column is read.
    final int _cursorIndexOfIsSelected = _cursor.getColumnIndex("isSelected");
    final int _cursorIndexOfTitle = _cursor.getColumnIndex("title");
    final int _cursorIndexOfOnLocation = _cursor.getColumnIndex("onLocation");
    final int _cursorIndexOfLatitude = _cursor.getColumnIndex("latitude");
    final int _cursorIndexOfLongitude = _cursor.getColumnIndex("longitude");
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfTaskId = _cursor.getColumnIndex("task_id");
    final int _cursorIndexOfTaskRef = _cursor.getColumnIndex("task_ref");
    final int _cursorIndexOfFORMATTEDADDRESSAS = _cursor.getColumnIndex("format_address_a");
    final int _cursorIndexOfFORMATTEDADDRESSBS = _cursor.getColumnIndex("format_address_b");
    final int _cursorIndexOfREQUESTTYPES = _cursor.getColumnIndex("request_type");
    final int _cursorIndexOfSubType = _cursor.getColumnIndex("sub_type");
    final int _cursorIndexOfENGINEERIDS = _cursor.getColumnIndex("engineer_id");
    // A query that names the column group, in backquotes if needed, fills CREATERGROUPS. Selecting
    // it under any other alias leaves the field unset.
    final int _cursorIndexOfCREATERGROUPS = _cursor.getColumnIndex("group");
    final int _cursorIndexOfSTATUSS = _cursor.getColumnIndex("status");
    final int _cursorIndexOfDESCRIPTIONS = _cursor.getColumnIndex("description");
    final int _cursorIndexOfORDERNUMBERS = _cursor.getColumnIndex("order_number");
    final int _cursorIndexOfJobOwner = _cursor.getColumnIndex("job_owner");
    final int _cursorIndexOfPRODUCTS = _cursor.getColumnIndex("product");
    final int _cursorIndexOfLINKEDJOBSTATUSS = _cursor.getColumnIndex("linked_job_status");
    final int _cursorIndexOfCUSTOMERS = _cursor.getColumnIndex("customer");
    final int _cursorIndexOfTIMEZONES = _cursor.getColumnIndex("timezone");
    final int _cursorIndexOfPOSTCODEAS = _cursor.getColumnIndex("postcode_a");
    final int _cursorIndexOfPOSTCODEBS = _cursor.getColumnIndex("postcode_b");
    final int _cursorIndexOfADDRESSAS = _cursor.getColumnIndex("address_a");
    final int _cursorIndexOfADDRESSBS = _cursor.getColumnIndex("address_b");
    final int _cursorIndexOfSITETYPES = _cursor.getColumnIndex("site_type");
    final int _cursorIndexOfCOUNTRYAS = _cursor.getColumnIndex("country_a");
    final int _cursorIndexOfSTARTTIMES = _cursor.getColumnIndex("start_time");
    final int _cursorIndexOfCOUNTRYBS = _cursor.getColumnIndex("country_b");
    final int _cursorIndexOfID2S = _cursor.getColumnIndex("id2");
    final int _cursorIndexOfTASKTYPES = _cursor.getColumnIndex("task_type");
    final int _cursorIndexOfVersion = _cursor.getColumnIndex("version");
    final int _cursorIndexOfColorCode = _cursor.getColumnIndex("color_code");
    final int _cursorIndexOfProvider = _cursor.getColumnIndex("provider");
    final int _cursorIndexOfLinkedJob = _cursor.getColumnIndex("linked_job");
    final int _cursorIndexOfLatitudeOfA = _cursor.getColumnIndex("latitude_a");
    final int _cursorIndexOfLongitudeOfA = _cursor.getColumnIndex("longitude_a");
    final int _cursorIndexOfLatitudeOfB = _cursor.getColumnIndex("latitude_b");
    final int _cursorIndexOfLongitudeOfB = _cursor.getColumnIndex("longitude_b");
    final int _cursorIndexOfSiteVisitTicket = _cursor.getColumnIndex("ticket_number");
    final int _cursorIndexOfSvOcn = _cursor.getColumnIndex("sv_ocn");
    final int _cursorIndexOfOcn = _cursor.getColumnIndex("ocn");
    final int _cursorIndexOfColtContact = _cursor.getColumnIndex("colt_contact");
    final int _cursorIndexOfStatusCode = _cursor.getColumnIndex("status_code");
    final int _cursorIndexOfOnHold = _cursor.getColumnIndex("on_hold");
    final int _cursorIndexOfJobReference = _cursor.getColumnIndex("job_ref");
    final int _cursorIndexOfJobOwnerMobile = _cursor.getColumnIndex("job_owner_mobile");
    final int _cursorIndexOfIvr = _cursor.getColumnIndex("ivr");
    final int _cursorIndexOfCustomerContact = _cursor.getColumnIndex("customer_contact");
    final int _cursorIndexOfPopCabinet = _cursor.getColumnIndex("pop_cabinet");
    final int _cursorIndexOfStartTimeDate = _cursor.getColumnIndex("start_time_date");
    final int _cursorIndexOfSparePartReq = _cursor.getColumnIndex("spare_part_req");
    final int _cursorIndexOfOnHoldReason = _cursor.getColumnIndex("on_hold_reason");
    final int _cursorIndexOfPriority = _cursor.getColumnIndex("priority");
    final int _cursorIndexOfTestEquipment = _cursor.getColumnIndex("test_equipment");
    final int _cursorIndexOfCabinetDetails = _cursor.getColumnIndex("cabinet_details");
    final int _cursorIndexOfIsSparePartReq = _cursor.getColumnIndex("is_spare_part_req");
    final int _cursorIndexOfSecEngineerId = _cursor.getColumnIndex("sec_engineer_id");
    // The model is created before any field is read, so a query returning none of these columns
    // still yields a TaskModel with its initial values.
    _entity = new TaskModel();
    // Each field is guarded by its own index check, so one missing column affects only that field.
    // For example, if isSelected is absent, setSelected is not called at all.
    if (_cursorIndexOfIsSelected != -1) {
      final boolean _tmpIsSelected;
      final int _tmp;
      _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
      _tmpIsSelected = _tmp != 0;
      _entity.setSelected(_tmpIsSelected);
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
      _entity.setTitle(_tmpTitle);
    }
    if (_cursorIndexOfOnLocation != -1) {
      final boolean _tmpOnLocation;
      final int _tmp_1;
      _tmp_1 = _cursor.getInt(_cursorIndexOfOnLocation);
      _tmpOnLocation = _tmp_1 != 0;
      _entity.setOnLocation(_tmpOnLocation);
    }
    // The latitude field is assigned directly rather than through a setter, as in the other
    // readers. It is left untouched when the query omits the column.
    if (_cursorIndexOfLatitude != -1) {
      final double _tmpLatitude;
      _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
      _entity.latitude = _tmpLatitude;
    }
    if (_cursorIndexOfLongitude != -1) {
      final double _tmpLongitude;
      _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
      _entity.longitude = _tmpLongitude;
    }
    // id is set only when the query selected it. A model built from a query without id has
    // whatever id TaskModel starts with.
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      _tmpId = _cursor.getString(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfTaskId != -1) {
      final String _tmpTaskId;
      _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
      _entity.setTaskId(_tmpTaskId);
    }
    if (_cursorIndexOfTaskRef != -1) {
      final String _tmpTaskRef;
      _tmpTaskRef = _cursor.getString(_cursorIndexOfTaskRef);
      _entity.setTaskRef(_tmpTaskRef);
    }
    if (_cursorIndexOfFORMATTEDADDRESSAS != -1) {
      final String _tmpFORMATTEDADDRESSAS;
      _tmpFORMATTEDADDRESSAS = _cursor.getString(_cursorIndexOfFORMATTEDADDRESSAS);
      _entity.setFORMATTEDADDRESSAS(_tmpFORMATTEDADDRESSAS);
    }
    if (_cursorIndexOfFORMATTEDADDRESSBS != -1) {
      final String _tmpFORMATTEDADDRESSBS;
      _tmpFORMATTEDADDRESSBS = _cursor.getString(_cursorIndexOfFORMATTEDADDRESSBS);
      _entity.setFORMATTEDADDRESSBS(_tmpFORMATTEDADDRESSBS);
    }
    if (_cursorIndexOfREQUESTTYPES != -1) {
      final String _tmpREQUESTTYPES;
      _tmpREQUESTTYPES = _cursor.getString(_cursorIndexOfREQUESTTYPES);
      _entity.setREQUESTTYPES(_tmpREQUESTTYPES);
    }
    if (_cursorIndexOfSubType != -1) {
      final String _tmpSubType;
      _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
      _entity.setSubType(_tmpSubType);
    }
    if (_cursorIndexOfENGINEERIDS != -1) {
      final String _tmpENGINEERIDS;
      _tmpENGINEERIDS = _cursor.getString(_cursorIndexOfENGINEERIDS);
      _entity.setENGINEERIDS(_tmpENGINEERIDS);
    }
    if (_cursorIndexOfCREATERGROUPS != -1) {
      final String _tmpCREATERGROUPS;
      _tmpCREATERGROUPS = _cursor.getString(_cursorIndexOfCREATERGROUPS);
      _entity.setCREATERGROUPS(_tmpCREATERGROUPS);
    }
    if (_cursorIndexOfSTATUSS != -1) {
      final String _tmpSTATUSS;
      _tmpSTATUSS = _cursor.getString(_cursorIndexOfSTATUSS);
      _entity.setSTATUSS(_tmpSTATUSS);
    }
    if (_cursorIndexOfDESCRIPTIONS != -1) {
      final String _tmpDESCRIPTIONS;
      _tmpDESCRIPTIONS = _cursor.getString(_cursorIndexOfDESCRIPTIONS);
      _entity.setDESCRIPTIONS(_tmpDESCRIPTIONS);
    }
    if (_cursorIndexOfORDERNUMBERS != -1) {
      final String _tmpORDERNUMBERS;
      _tmpORDERNUMBERS = _cursor.getString(_cursorIndexOfORDERNUMBERS);
      _entity.setORDERNUMBERS(_tmpORDERNUMBERS);
    }
    if (_cursorIndexOfJobOwner != -1) {
      final String _tmpJobOwner;
      _tmpJobOwner = _cursor.getString(_cursorIndexOfJobOwner);
      _entity.setJobOwner(_tmpJobOwner);
    }
    if (_cursorIndexOfPRODUCTS != -1) {
      final String _tmpPRODUCTS;
      _tmpPRODUCTS = _cursor.getString(_cursorIndexOfPRODUCTS);
      _entity.setPRODUCTS(_tmpPRODUCTS);
    }
    if (_cursorIndexOfLINKEDJOBSTATUSS != -1) {
      final String _tmpLINKEDJOBSTATUSS;
      _tmpLINKEDJOBSTATUSS = _cursor.getString(_cursorIndexOfLINKEDJOBSTATUSS);
      _entity.setLINKEDJOBSTATUSS(_tmpLINKEDJOBSTATUSS);
    }
    if (_cursorIndexOfCUSTOMERS != -1) {
      final String _tmpCUSTOMERS;
      _tmpCUSTOMERS = _cursor.getString(_cursorIndexOfCUSTOMERS);
      _entity.setCUSTOMERS(_tmpCUSTOMERS);
    }
    if (_cursorIndexOfTIMEZONES != -1) {
      final String _tmpTIMEZONES;
      _tmpTIMEZONES = _cursor.getString(_cursorIndexOfTIMEZONES);
      _entity.setTIMEZONES(_tmpTIMEZONES);
    }
    if (_cursorIndexOfPOSTCODEAS != -1) {
      final String _tmpPOSTCODEAS;
      _tmpPOSTCODEAS = _cursor.getString(_cursorIndexOfPOSTCODEAS);
      _entity.setPOSTCODEAS(_tmpPOSTCODEAS);
    }
    if (_cursorIndexOfPOSTCODEBS != -1) {
      final String _tmpPOSTCODEBS;
      _tmpPOSTCODEBS = _cursor.getString(_cursorIndexOfPOSTCODEBS);
      _entity.setPOSTCODEBS(_tmpPOSTCODEBS);
    }
    if (_cursorIndexOfADDRESSAS != -1) {
      final String _tmpADDRESSAS;
      _tmpADDRESSAS = _cursor.getString(_cursorIndexOfADDRESSAS);
      _entity.setADDRESSAS(_tmpADDRESSAS);
    }
    if (_cursorIndexOfADDRESSBS != -1) {
      final String _tmpADDRESSBS;
      _tmpADDRESSBS = _cursor.getString(_cursorIndexOfADDRESSBS);
      _entity.setADDRESSBS(_tmpADDRESSBS);
    }
    if (_cursorIndexOfSITETYPES != -1) {
      final String _tmpSITETYPES;
      _tmpSITETYPES = _cursor.getString(_cursorIndexOfSITETYPES);
      _entity.setSITETYPES(_tmpSITETYPES);
    }
    if (_cursorIndexOfCOUNTRYAS != -1) {
      final String _tmpCOUNTRYAS;
      _tmpCOUNTRYAS = _cursor.getString(_cursorIndexOfCOUNTRYAS);
      _entity.setCOUNTRYAS(_tmpCOUNTRYAS);
    }
    if (_cursorIndexOfSTARTTIMES != -1) {
      final String _tmpSTARTTIMES;
      _tmpSTARTTIMES = _cursor.getString(_cursorIndexOfSTARTTIMES);
      _entity.setSTARTTIMES(_tmpSTARTTIMES);
    }
    if (_cursorIndexOfCOUNTRYBS != -1) {
      final String _tmpCOUNTRYBS;
      _tmpCOUNTRYBS = _cursor.getString(_cursorIndexOfCOUNTRYBS);
      _entity.setCOUNTRYBS(_tmpCOUNTRYBS);
    }
    if (_cursorIndexOfID2S != -1) {
      final String _tmpID2S;
      _tmpID2S = _cursor.getString(_cursorIndexOfID2S);
      _entity.setID2S(_tmpID2S);
    }
    if (_cursorIndexOfTASKTYPES != -1) {
      final String _tmpTASKTYPES;
      _tmpTASKTYPES = _cursor.getString(_cursorIndexOfTASKTYPES);
      _entity.setTASKTYPES(_tmpTASKTYPES);
    }
    // version uses getLong when the column is present. A present but NULL cell yields 0, while an
    // absent column leaves the field unchanged.
    if (_cursorIndexOfVersion != -1) {
      final long _tmpVersion;
      _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
      _entity.setVersion(_tmpVersion);
    }
    if (_cursorIndexOfColorCode != -1) {
      final String _tmpColorCode;
      _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
      _entity.setColorCode(_tmpColorCode);
    }
    if (_cursorIndexOfProvider != -1) {
      final String _tmpProvider;
      _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
      _entity.setProvider(_tmpProvider);
    }
    if (_cursorIndexOfLinkedJob != -1) {
      final String _tmpLinkedJob;
      _tmpLinkedJob = _cursor.getString(_cursorIndexOfLinkedJob);
      _entity.setLinkedJob(_tmpLinkedJob);
    }
    if (_cursorIndexOfLatitudeOfA != -1) {
      final String _tmpLatitudeOfA;
      _tmpLatitudeOfA = _cursor.getString(_cursorIndexOfLatitudeOfA);
      _entity.setLatitudeOfA(_tmpLatitudeOfA);
    }
    if (_cursorIndexOfLongitudeOfA != -1) {
      final String _tmpLongitudeOfA;
      _tmpLongitudeOfA = _cursor.getString(_cursorIndexOfLongitudeOfA);
      _entity.setLongitudeOfA(_tmpLongitudeOfA);
    }
    if (_cursorIndexOfLatitudeOfB != -1) {
      final String _tmpLatitudeOfB;
      _tmpLatitudeOfB = _cursor.getString(_cursorIndexOfLatitudeOfB);
      _entity.setLatitudeOfB(_tmpLatitudeOfB);
    }
    if (_cursorIndexOfLongitudeOfB != -1) {
      final String _tmpLongitudeOfB;
      _tmpLongitudeOfB = _cursor.getString(_cursorIndexOfLongitudeOfB);
      _entity.setLongitudeOfB(_tmpLongitudeOfB);
    }
    if (_cursorIndexOfSiteVisitTicket != -1) {
      final String _tmpSiteVisitTicket;
      _tmpSiteVisitTicket = _cursor.getString(_cursorIndexOfSiteVisitTicket);
      _entity.setSiteVisitTicket(_tmpSiteVisitTicket);
    }
    if (_cursorIndexOfSvOcn != -1) {
      final String _tmpSvOcn;
      _tmpSvOcn = _cursor.getString(_cursorIndexOfSvOcn);
      _entity.setSvOcn(_tmpSvOcn);
    }
    if (_cursorIndexOfOcn != -1) {
      final String _tmpOcn;
      _tmpOcn = _cursor.getString(_cursorIndexOfOcn);
      _entity.setOcn(_tmpOcn);
    }
    if (_cursorIndexOfColtContact != -1) {
      final String _tmpColtContact;
      _tmpColtContact = _cursor.getString(_cursorIndexOfColtContact);
      _entity.setColtContact(_tmpColtContact);
    }
    // status_code is read as an int when present, the same conversion the strict readers use.
    if (_cursorIndexOfStatusCode != -1) {
      final int _tmpStatusCode;
      _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
      _entity.setStatusCode(_tmpStatusCode);
    }
    if (_cursorIndexOfOnHold != -1) {
      final String _tmpOnHold;
      _tmpOnHold = _cursor.getString(_cursorIndexOfOnHold);
      _entity.setOnHold(_tmpOnHold);
    }
    if (_cursorIndexOfJobReference != -1) {
      final String _tmpJobReference;
      _tmpJobReference = _cursor.getString(_cursorIndexOfJobReference);
      _entity.setJobReference(_tmpJobReference);
    }
    if (_cursorIndexOfJobOwnerMobile != -1) {
      final String _tmpJobOwnerMobile;
      _tmpJobOwnerMobile = _cursor.getString(_cursorIndexOfJobOwnerMobile);
      _entity.setJobOwnerMobile(_tmpJobOwnerMobile);
    }
    if (_cursorIndexOfIvr != -1) {
      final String _tmpIvr;
      _tmpIvr = _cursor.getString(_cursorIndexOfIvr);
      _entity.setIvr(_tmpIvr);
    }
    if (_cursorIndexOfCustomerContact != -1) {
      final String _tmpCustomerContact;
      _tmpCustomerContact = _cursor.getString(_cursorIndexOfCustomerContact);
      _entity.setCustomerContact(_tmpCustomerContact);
    }
    if (_cursorIndexOfPopCabinet != -1) {
      final String _tmpPopCabinet;
      _tmpPopCabinet = _cursor.getString(_cursorIndexOfPopCabinet);
      _entity.setPopCabinet(_tmpPopCabinet);
    }
    if (_cursorIndexOfStartTimeDate != -1) {
      final String _tmpStartTimeDate;
      _tmpStartTimeDate = _cursor.getString(_cursorIndexOfStartTimeDate);
      _entity.setStartTimeDate(_tmpStartTimeDate);
    }
    if (_cursorIndexOfSparePartReq != -1) {
      final String _tmpSparePartReq;
      _tmpSparePartReq = _cursor.getString(_cursorIndexOfSparePartReq);
      _entity.setSparePartReq(_tmpSparePartReq);
    }
    if (_cursorIndexOfOnHoldReason != -1) {
      final String _tmpOnHoldReason;
      _tmpOnHoldReason = _cursor.getString(_cursorIndexOfOnHoldReason);
      _entity.setOnHoldReason(_tmpOnHoldReason);
    }
    if (_cursorIndexOfPriority != -1) {
      final String _tmpPriority;
      _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
      _entity.setPriority(_tmpPriority);
    }
    if (_cursorIndexOfTestEquipment != -1) {
      final String _tmpTestEquipment;
      _tmpTestEquipment = _cursor.getString(_cursorIndexOfTestEquipment);
      _entity.setTestEquipment(_tmpTestEquipment);
    }
    if (_cursorIndexOfCabinetDetails != -1) {
      final String _tmpCabinetDetails;
      _tmpCabinetDetails = _cursor.getString(_cursorIndexOfCabinetDetails);
      _entity.setCabinetDetails(_tmpCabinetDetails);
    }
    // is_spare_part_req stays a string here too. It is copied as text rather than interpreted as a
    // flag.
    if (_cursorIndexOfIsSparePartReq != -1) {
      final String _tmpIsSparePartReq;
      _tmpIsSparePartReq = _cursor.getString(_cursorIndexOfIsSparePartReq);
      _entity.setIsSparePartReq(_tmpIsSparePartReq);
    }
    if (_cursorIndexOfSecEngineerId != -1) {
      final String _tmpSecEngineerId;
      _tmpSecEngineerId = _cursor.getString(_cursorIndexOfSecEngineerId);
      _entity.setSecEngineerId(_tmpSecEngineerId);
    }
    // Returns the partly or fully filled model. The caller, getTasksByQuery, adds it to the list
    // and moves to the next row.
    return _entity;
  }
}
