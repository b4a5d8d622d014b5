/*
 * Backs AppDatabase with fourteen tables reached through eight DAOs. createOpenHelper gives Room a
 * delegate that creates, drops and validates the tables. The identity hash is written into
 * room_master_table and passed to RoomOpenHelper, so both must agree. createInvalidationTracker
 * lists the same table names so observers learn of writes. Each DAO is created on first request
 * and then reused, and clearAllTables empties every table inside one transaction.
 */
package com.renlano.coltengineering.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.renlano.coltengineering.notification.dao.NotificationDao;
import com.renlano.coltengineering.notification.dao.NotificationDao_Impl;
import com.renlano.coltengineering.tasks.actions.data.dao.TaskActionExecutionDao;
import com.renlano.coltengineering.tasks.actions.data.dao.TaskActionExecutionDao_Impl;
import com.renlano.coltengineering.tasks.actions.data.dao.TaskActionInfoDao;
import com.renlano.coltengineering.tasks.actions.data.dao.TaskActionInfoDao_Impl;
import com.renlano.coltengineering.tasks.data.dao.TaskAttachmentsDao;
import com.renlano.coltengineering.tasks.data.dao.TaskAttachmentsDao_Impl;
import com.renlano.coltengineering.tasks.data.dao.TaskDao;
import com.renlano.coltengineering.tasks.data.dao.TaskDao_Impl;
import com.renlano.coltengineering.tasks.data.dao.TaskDetailsDao;
import com.renlano.coltengineering.tasks.data.dao.TaskDetailsDao_Impl;
import com.renlano.coltengineering.tasks.data.dao.TaskNotesDao;
import com.renlano.coltengineering.tasks.data.dao.TaskNotesDao_Impl;
import com.renlano.coltengineering.user.login.data.dao.UserDao;
import com.renlano.coltengineering.user.login.data.dao.UserDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase, written in the form Room's compiler gives it: the schema of
 * version 6 with its identity hash, schema validation after a migration, the invalidation tracker
 * over every table and the DAO getters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set once by its getter; volatile lets a getter's unlocked
  // first read see a DAO that another thread stored.
  private volatile TaskActionInfoDao _taskActionInfoDao;

  private volatile TaskActionExecutionDao _taskActionExecutionDao;

  private volatile TaskDao _taskDao;

  private volatile TaskDetailsDao _taskDetailsDao;

  private volatile TaskAttachmentsDao _taskAttachmentsDao;

  private volatile TaskNotesDao _taskNotesDao;

  private volatile UserDao _userDao;

  private volatile NotificationDao _notificationDao;

  // Room calls this once while building the database; the database file is opened later, when a
  // readable or writable database is first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Room compares version 6 with the version stored in the file, and a difference sends
    // RoomOpenHelper to the migrations or destructive options in config.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is declared as (Category, ActionId), so validation gives Category key position 1
        // and ActionId 2 even though ActionId is the first column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskActionInfo` (`ActionId` INTEGER NOT NULL, `Category` TEXT NOT NULL, PRIMARY KEY(`Category`, `ActionId`))");
        // The three-part key lets one task and action hold several executions, each with its own
        // ExecutionId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskActionExecution` (`TaskId` TEXT NOT NULL, `ActionId` INTEGER NOT NULL, `ExecutionId` TEXT NOT NULL, `Content` TEXT, `Data` TEXT, `TaskType` TEXT, `IsSynced` INTEGER NOT NULL, PRIMARY KEY(`TaskId`, `ActionId`, `ExecutionId`))");
        // Only is_synced carries a DEFAULT, 0, which validation expects as the string "0".
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sitereports` (`SiteId` TEXT NOT NULL, `data` TEXT, `job_status` TEXT, `delay_reason` TEXT, `time` INTEGER NOT NULL, `demarcation_not_allowed` INTEGER NOT NULL, `failure_comment` TEXT, `failure_category` TEXT, `is_synced` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`SiteId`))");
        // tasks is keyed by id, and task_id is a separate nullable column. group needs its back
        // quotes because GROUP is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`isSelected` INTEGER NOT NULL, `title` TEXT, `onLocation` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `id` TEXT NOT NULL, `task_id` TEXT, `task_ref` TEXT, `format_address_a` TEXT, `format_address_b` TEXT, `request_type` TEXT, `sub_type` TEXT, `engineer_id` TEXT, `group` TEXT, `status` TEXT, `description` TEXT, `order_number` TEXT, `job_owner` TEXT, `product` TEXT, `linked_job_status` TEXT, `customer` TEXT, `timezone` TEXT, `postcode_a` TEXT, `postcode_b` TEXT, `address_a` TEXT, `address_b` TEXT, `site_type` TEXT, `country_a` TEXT, `start_time` TEXT, `country_b` TEXT, `id2` TEXT, `task_type` TEXT, `version` INTEGER NOT NULL, `color_code` TEXT, `provider` TEXT, `linked_job` TEXT, `latitude_a` TEXT, `longitude_a` TEXT, `latitude_b` TEXT, `longitude_b` TEXT, `ticket_number` TEXT, `sv_ocn` TEXT, `ocn` TEXT, `colt_contact` TEXT, `status_code` INTEGER NOT NULL, `on_hold` TEXT, `job_ref` TEXT, `job_owner_mobile` TEXT, `ivr` TEXT, `customer_contact` TEXT, `pop_cabinet` TEXT, `start_time_date` TEXT, `spare_part_req` TEXT, `on_hold_reason` TEXT, `priority` TEXT, `test_equipment` TEXT, `cabinet_details` TEXT, `is_spare_part_req` TEXT, `sec_engineer_id` TEXT, PRIMARY KEY(`id`))");
        // One row per task_id; both flag columns are NOT NULL without defaults, so every insert
        // must set them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task_open_status` (`task_id` TEXT NOT NULL, `askedForAccept` INTEGER NOT NULL, `asked_for_self_assigned` INTEGER NOT NULL, PRIMARY KEY(`task_id`))");
        // The installation tables here and below are keyed by job_id and the maintenance tables by
        // activity_id, each with nullable TEXT payload columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `installation_details` (`job_id` TEXT NOT NULL, `details_params` TEXT, PRIMARY KEY(`job_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `maintenance_details` (`activity_id` TEXT NOT NULL, `activity_type` TEXT, `ticket_number` TEXT, `company_name` TEXT, `ocn` TEXT, `circuit_id` TEXT, `service_id_ops` TEXT, `ticket_type` TEXT, `priority` TEXT, `group_name` TEXT, `owner` TEXT, `reported_by` TEXT, `email_address` TEXT, `comments` TEXT, `critical_care` TEXT, `status` TEXT, `city` TEXT, `country` TEXT, `external_comments` TEXT, `order_number` TEXT, `created_on` TEXT, `eta` TEXT, `customer_comments` TEXT, `start_date` TEXT, `end_date` TEXT, `description` TEXT, PRIMARY KEY(`activity_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inst_site_report_values_local` (`task_id` TEXT NOT NULL, `success_values` TEXT, `failure_values` TEXT, PRIMARY KEY(`task_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `installation_attachments` (`job_id` TEXT NOT NULL, `i_downloaded` TEXT, `i_uploaded` TEXT, PRIMARY KEY(`job_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `maintenance_attachments` (`activity_id` TEXT NOT NULL, `m_downloaded` TEXT, `m_uploaded` TEXT, PRIMARY KEY(`activity_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `installation_notes` (`job_id` TEXT NOT NULL, `notes` TEXT, PRIMARY KEY(`job_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `maintenance_notes` (`activity_id` TEXT NOT NULL, `notes` TEXT, PRIMARY KEY(`activity_id`))");
        // users is keyed by email, its only NOT NULL column; every other column is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`msg` TEXT, `country` TEXT, `last_name` TEXT, `preferred_language` TEXT, `telephone_number` TEXT, `auth` TEXT, `och_id` TEXT, `only_cc` TEXT, `account_type` TEXT, `ocn_list` TEXT, `mobile` TEXT, `role_list` TEXT, `static_content` TEXT, `token` TEXT, `is_partner` TEXT, `first_name` TEXT, `employee_type` TEXT, `success` TEXT, `locked_by_intruder` TEXT, `partner_type` TEXT, `email` TEXT NOT NULL, PRIMARY KEY(`email`))");
        // The table name noifications appears exactly so in the CREATE, DROP, DELETE, validation
        // and tracker lists, and all of them must stay in step.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `noifications` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `body` TEXT, `received_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `has_opened` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // IF NOT EXISTS lets this run safely after dropAllTables too. The master row with id 42
        // holds the same hash string as the RoomOpenHelper argument, so a schema change must
        // update both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '004f2c6148c276185a78fb2585f20359')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops each table that createAllTables makes but not room_master_table, whose row
        // createAllTables then replaces.
        _db.execSQL("DROP TABLE IF EXISTS `TaskActionInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskActionExecution`");
        _db.execSQL("DROP TABLE IF EXISTS `sitereports`");
        _db.execSQL("DROP TABLE IF EXISTS `tasks`");
        _db.execSQL("DROP TABLE IF EXISTS `task_open_status`");
        _db.execSQL("DROP TABLE IF EXISTS `installation_details`");
        _db.execSQL("DROP TABLE IF EXISTS `maintenance_details`");
        _db.execSQL("DROP TABLE IF EXISTS `inst_site_report_values_local`");
        _db.execSQL("DROP TABLE IF EXISTS `installation_attachments`");
        _db.execSQL("DROP TABLE IF EXISTS `maintenance_attachments`");
        _db.execSQL("DROP TABLE IF EXISTS `installation_notes`");
        _db.execSQL("DROP TABLE IF EXISTS `maintenance_notes`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `noifications`");
        // After the drops, each builder callback hears onDestructiveMigration; the list may be
        // null when none were added.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file was new and createAllTables has just built it.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the tracker and callbacks run, so callbacks that go
        // through this RoomDatabase find it ready.
        mDatabase = _db;
        // The invalidation tracker is prepared on this connection before any callback can write.
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears FTS sync triggers before migrations run; no table in this schema is FTS.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // A TableInfo.Column gives the name, affinity, NOT NULL flag, 1-based key position (0
        // outside the key), default and where it came from; here Category is key position 1 and
        // ActionId 2.
        final HashMap<String, TableInfo.Column> _columnsTaskActionInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsTaskActionInfo.put("ActionId", new TableInfo.Column("ActionId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskActionInfo.put("Category", new TableInfo.Column("Category", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskActionInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskActionInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskActionInfo = new TableInfo("TaskActionInfo", _columnsTaskActionInfo, _foreignKeysTaskActionInfo, _indicesTaskActionInfo);
        // TableInfo.read describes the table as the open file has it, so the check sees the real
        // schema and not this code's CREATE statement.
        final TableInfo _existingTaskActionInfo = TableInfo.read(_db, "TaskActionInfo");
        if (!_infoTaskActionInfo.equals(_existingTaskActionInfo)) {
          // Validation stops at the first mismatching table, and Room then fails the open with
          // this message naming the table, its entity class and both descriptions.
          return new RoomOpenHelper.ValidationResult(false, "TaskActionInfo(com.renlano.coltengineering.tasks.actions.data.model.TaskActionInfo).\n"
                  + " Expected:\n" + _infoTaskActionInfo + "\n"
                  + " Found:\n" + _existingTaskActionInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsTaskActionExecution = new HashMap<String, TableInfo.Column>(7);
        // Key positions 1 to 3 follow PRIMARY KEY(`TaskId`, `ActionId`, `ExecutionId`).
        _columnsTaskActionExecution.put("TaskId", new TableInfo.Column("TaskId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskActionExecution.put("ActionId", new TableInfo.Column("ActionId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskActionExecution.put("ExecutionId", new TableInfo.Column("ExecutionId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskActionExecution.put("Content", new TableInfo.Column("Content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskActionExecution.put("Data", new TableInfo.Column("Data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskActionExecution.put("TaskType", new TableInfo.Column("TaskType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // IsSynced is NOT NULL with no default, matching its CREATE column.
        _columnsTaskActionExecution.put("IsSynced", new TableInfo.Column("IsSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskActionExecution = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskActionExecution = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskActionExecution = new TableInfo("TaskActionExecution", _columnsTaskActionExecution, _foreignKeysTaskActionExecution, _indicesTaskActionExecution);
        final TableInfo _existingTaskActionExecution = TableInfo.read(_db, "TaskActionExecution");
        if (!_infoTaskActionExecution.equals(_existingTaskActionExecution)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskActionExecution(com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution).\n"
                  + " Expected:\n" + _infoTaskActionExecution + "\n"
                  + " Found:\n" + _existingTaskActionExecution);
        }
        // Of the nine columns only SiteId, time, demarcation_not_allowed and is_synced are NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsSitereports = new HashMap<String, TableInfo.Column>(9);
        _columnsSitereports.put("SiteId", new TableInfo.Column("SiteId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSitereports.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSitereports.put("job_status", new TableInfo.Column("job_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSitereports.put("delay_reason", new TableInfo.Column("delay_reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSitereports.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSitereports.put("demarcation_not_allowed", new TableInfo.Column("demarcation_not_allowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSitereports.put("failure_comment", new TableInfo.Column("failure_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSitereports.put("failure_category", new TableInfo.Column("failure_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // "0" is compared with the DEFAULT read from the file, so it must match DEFAULT 0 in
        // CREATE TABLE.
        _columnsSitereports.put("is_synced", new TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSitereports = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSitereports = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSitereports = new TableInfo("sitereports", _columnsSitereports, _foreignKeysSitereports, _indicesSitereports);
        final TableInfo _existingSitereports = TableInfo.read(_db, "sitereports");
        if (!_infoSitereports.equals(_existingSitereports)) {
          return new RoomOpenHelper.ValidationResult(false, "sitereports(com.renlano.coltengineering.tasks.actions.data.model.SiteReportModel).\n"
                  + " Expected:\n" + _infoSitereports + "\n"
                  + " Found:\n" + _existingSitereports);
        }
        // The capacity of 59 equals the column count in CREATE TABLE tasks, and each entry must
        // match that statement in type and nullability.
        final HashMap<String, TableInfo.Column> _columnsTasks = new HashMap<String, TableInfo.Column>(59);
        _columnsTasks.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("onLocation", new TableInfo.Column("onLocation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // latitude and longitude are REAL NOT NULL, while latitude_a, longitude_a, latitude_b and
        // longitude_b further down are nullable TEXT.
        _columnsTasks.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the only key column, at position 1.
        _columnsTasks.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("task_id", new TableInfo.Column("task_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("task_ref", new TableInfo.Column("task_ref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("format_address_a", new TableInfo.Column("format_address_a", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("format_address_b", new TableInfo.Column("format_address_b", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("request_type", new TableInfo.Column("request_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("sub_type", new TableInfo.Column("sub_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("engineer_id", new TableInfo.Column("engineer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key is the bare name group; the back quotes belong only to the SQL text.
        _columnsTasks.put("group", new TableInfo.Column("group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("order_number", new TableInfo.Column("order_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("job_owner", new TableInfo.Column("job_owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("product", new TableInfo.Column("product", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("linked_job_status", new TableInfo.Column("linked_job_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("customer", new TableInfo.Column("customer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("postcode_a", new TableInfo.Column("postcode_a", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("postcode_b", new TableInfo.Column("postcode_b", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("address_a", new TableInfo.Column("address_a", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("address_b", new TableInfo.Column("address_b", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("site_type", new TableInfo.Column("site_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("country_a", new TableInfo.Column("country_a", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("country_b", new TableInfo.Column("country_b", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("id2", new TableInfo.Column("id2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("task_type", new TableInfo.Column("task_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // version and status_code are the only INTEGER NOT NULL columns in tasks besides
        // isSelected and onLocation.
        _columnsTasks.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("color_code", new TableInfo.Column("color_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("linked_job", new TableInfo.Column("linked_job", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("latitude_a", new TableInfo.Column("latitude_a", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("longitude_a", new TableInfo.Column("longitude_a", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("latitude_b", new TableInfo.Column("latitude_b", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("longitude_b", new TableInfo.Column("longitude_b", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("ticket_number", new TableInfo.Column("ticket_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("sv_ocn", new TableInfo.Column("sv_ocn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("ocn", new TableInfo.Column("ocn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("colt_contact", new TableInfo.Column("colt_contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("status_code", new TableInfo.Column("status_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("on_hold", new TableInfo.Column("on_hold", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("job_ref", new TableInfo.Column("job_ref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("job_owner_mobile", new TableInfo.Column("job_owner_mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("ivr", new TableInfo.Column("ivr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("customer_contact", new TableInfo.Column("customer_contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("pop_cabinet", new TableInfo.Column("pop_cabinet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("start_time_date", new TableInfo.Column("start_time_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("spare_part_req", new TableInfo.Column("spare_part_req", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("on_hold_reason", new TableInfo.Column("on_hold_reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("priority", new TableInfo.Column("priority", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("test_equipment", new TableInfo.Column("test_equipment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("cabinet_details", new TableInfo.Column("cabinet_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("is_spare_part_req", new TableInfo.Column("is_spare_part_req", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("sec_engineer_id", new TableInfo.Column("sec_engineer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTasks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTasks = new TableInfo("tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks);
        final TableInfo _existingTasks = TableInfo.read(_db, "tasks");
        if (!_infoTasks.equals(_existingTasks)) {
          // A mismatch in any of the 59 columns fails the whole open, not just this table.
          return new RoomOpenHelper.ValidationResult(false, "tasks(com.renlano.coltengineering.tasks.data.model.response.TaskModel).\n"
                  + " Expected:\n" + _infoTasks + "\n"
                  + " Found:\n" + _existingTasks);
        }
        // Three columns: task_id as key, plus two NOT NULL integer flags.
        final HashMap<String, TableInfo.Column> _columnsTaskOpenStatus = new HashMap<String, TableInfo.Column>(3);
        _columnsTaskOpenStatus.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskOpenStatus.put("askedForAccept", new TableInfo.Column("askedForAccept", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskOpenStatus.put("asked_for_self_assigned", new TableInfo.Column("asked_for_self_assigned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskOpenStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskOpenStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskOpenStatus = new TableInfo("task_open_status", _columnsTaskOpenStatus, _foreignKeysTaskOpenStatus, _indicesTaskOpenStatus);
        final TableInfo _existingTaskOpenStatus = TableInfo.read(_db, "task_open_status");
        if (!_infoTaskOpenStatus.equals(_existingTaskOpenStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "task_open_status(com.renlano.coltengineering.tasks.data.model.TaskOpenStatus).\n"
                  + " Expected:\n" + _infoTaskOpenStatus + "\n"
                  + " Found:\n" + _existingTaskOpenStatus);
        }
        // Two columns: job_id as key and one nullable TEXT column.
        final HashMap<String, TableInfo.Column> _columnsInstallationDetails = new HashMap<String, TableInfo.Column>(2);
        _columnsInstallationDetails.put("job_id", new TableInfo.Column("job_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallationDetails.put("details_params", new TableInfo.Column("details_params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstallationDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstallationDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstallationDetails = new TableInfo("installation_details", _columnsInstallationDetails, _foreignKeysInstallationDetails, _indicesInstallationDetails);
        final TableInfo _existingInstallationDetails = TableInfo.read(_db, "installation_details");
        if (!_infoInstallationDetails.equals(_existingInstallationDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "installation_details(com.renlano.coltengineering.tasks.data.model.response.TaskDetailsResponse).\n"
                  + " Expected:\n" + _infoInstallationDetails + "\n"
                  + " Found:\n" + _existingInstallationDetails);
        }
        // The capacity of 26 matches the columns of maintenance_details, where only activity_id is
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMaintenanceDetails = new HashMap<String, TableInfo.Column>(26);
        _columnsMaintenanceDetails.put("activity_id", new TableInfo.Column("activity_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("activity_type", new TableInfo.Column("activity_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("ticket_number", new TableInfo.Column("ticket_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("ocn", new TableInfo.Column("ocn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("circuit_id", new TableInfo.Column("circuit_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("service_id_ops", new TableInfo.Column("service_id_ops", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("ticket_type", new TableInfo.Column("ticket_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("priority", new TableInfo.Column("priority", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("owner", new TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("reported_by", new TableInfo.Column("reported_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("email_address", new TableInfo.Column("email_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("critical_care", new TableInfo.Column("critical_care", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("external_comments", new TableInfo.Column("external_comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("order_number", new TableInfo.Column("order_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("created_on", new TableInfo.Column("created_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("eta", new TableInfo.Column("eta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("customer_comments", new TableInfo.Column("customer_comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaintenanceDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaintenanceDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaintenanceDetails = new TableInfo("maintenance_details", _columnsMaintenanceDetails, _foreignKeysMaintenanceDetails, _indicesMaintenanceDetails);
        final TableInfo _existingMaintenanceDetails = TableInfo.read(_db, "maintenance_details");
        if (!_infoMaintenanceDetails.equals(_existingMaintenanceDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "maintenance_details(com.renlano.coltengineering.tasks.data.model.response.TaskMaintenanceDetails).\n"
                  + " Expected:\n" + _infoMaintenanceDetails + "\n"
                  + " Found:\n" + _existingMaintenanceDetails);
        }
        // task_id is the key and the other two columns are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsInstSiteReportValuesLocal = new HashMap<String, TableInfo.Column>(3);
        _columnsInstSiteReportValuesLocal.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstSiteReportValuesLocal.put("success_values", new TableInfo.Column("success_values", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstSiteReportValuesLocal.put("failure_values", new TableInfo.Column("failure_values", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstSiteReportValuesLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstSiteReportValuesLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstSiteReportValuesLocal = new TableInfo("inst_site_report_values_local", _columnsInstSiteReportValuesLocal, _foreignKeysInstSiteReportValuesLocal, _indicesInstSiteReportValuesLocal);
        final TableInfo _existingInstSiteReportValuesLocal = TableInfo.read(_db, "inst_site_report_values_local");
        if (!_infoInstSiteReportValuesLocal.equals(_existingInstSiteReportValuesLocal)) {
          return new RoomOpenHelper.ValidationResult(false, "inst_site_report_values_local(com.renlano.coltengineering.tasks.data.model.InstSiteReportValuesLocal).\n"
                  + " Expected:\n" + _infoInstSiteReportValuesLocal + "\n"
                  + " Found:\n" + _existingInstSiteReportValuesLocal);
        }
        // This block and the next use the same three-column shape, keyed by job_id for
        // installation and activity_id for maintenance.
        final HashMap<String, TableInfo.Column> _columnsInstallationAttachments = new HashMap<String, TableInfo.Column>(3);
        _columnsInstallationAttachments.put("job_id", new TableInfo.Column("job_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallationAttachments.put("i_downloaded", new TableInfo.Column("i_downloaded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallationAttachments.put("i_uploaded", new TableInfo.Column("i_uploaded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstallationAttachments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstallationAttachments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstallationAttachments = new TableInfo("installation_attachments", _columnsInstallationAttachments, _foreignKeysInstallationAttachments, _indicesInstallationAttachments);
        final TableInfo _existingInstallationAttachments = TableInfo.read(_db, "installation_attachments");
        if (!_infoInstallationAttachments.equals(_existingInstallationAttachments)) {
          return new RoomOpenHelper.ValidationResult(false, "installation_attachments(com.renlano.coltengineering.tasks.data.model.InstallationAttachments).\n"
                  + " Expected:\n" + _infoInstallationAttachments + "\n"
                  + " Found:\n" + _existingInstallationAttachments);
        }
        final HashMap<String, TableInfo.Column> _columnsMaintenanceAttachments = new HashMap<String, TableInfo.Column>(3);
        _columnsMaintenanceAttachments.put("activity_id", new TableInfo.Column("activity_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceAttachments.put("m_downloaded", new TableInfo.Column("m_downloaded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceAttachments.put("m_uploaded", new TableInfo.Column("m_uploaded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaintenanceAttachments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaintenanceAttachments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaintenanceAttachments = new TableInfo("maintenance_attachments", _columnsMaintenanceAttachments, _foreignKeysMaintenanceAttachments, _indicesMaintenanceAttachments);
        final TableInfo _existingMaintenanceAttachments = TableInfo.read(_db, "maintenance_attachments");
        if (!_infoMaintenanceAttachments.equals(_existingMaintenanceAttachments)) {
          return new RoomOpenHelper.ValidationResult(false, "maintenance_attachments(com.renlano.coltengineering.tasks.data.model.MaintenanceAttachments).\n"
                  + " Expected:\n" + _infoMaintenanceAttachments + "\n"
                  + " Found:\n" + _existingMaintenanceAttachments);
        }
        // The two notes tables share one shape: a key column plus a nullable notes column.
        final HashMap<String, TableInfo.Column> _columnsInstallationNotes = new HashMap<String, TableInfo.Column>(2);
        _columnsInstallationNotes.put("job_id", new TableInfo.Column("job_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallationNotes.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstallationNotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstallationNotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstallationNotes = new TableInfo("installation_notes", _columnsInstallationNotes, _foreignKeysInstallationNotes, _indicesInstallationNotes);
        final TableInfo _existingInstallationNotes = TableInfo.read(_db, "installation_notes");
        if (!_infoInstallationNotes.equals(_existingInstallationNotes)) {
          return new RoomOpenHelper.ValidationResult(false, "installation_notes(com.renlano.coltengineering.tasks.data.model.InstallationNotes).\n"
                  + " Expected:\n" + _infoInstallationNotes + "\n"
                  + " Found:\n" + _existingInstallationNotes);
        }
        final HashMap<String, TableInfo.Column> _columnsMaintenanceNotes = new HashMap<String, TableInfo.Column>(2);
        _columnsMaintenanceNotes.put("activity_id", new TableInfo.Column("activity_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceNotes.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaintenanceNotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaintenanceNotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaintenanceNotes = new TableInfo("maintenance_notes", _columnsMaintenanceNotes, _foreignKeysMaintenanceNotes, _indicesMaintenanceNotes);
        final TableInfo _existingMaintenanceNotes = TableInfo.read(_db, "maintenance_notes");
        if (!_infoMaintenanceNotes.equals(_existingMaintenanceNotes)) {
          return new RoomOpenHelper.ValidationResult(false, "maintenance_notes(com.renlano.coltengineering.tasks.data.model.MaintenanceNotes).\n"
                  + " Expected:\n" + _infoMaintenanceNotes + "\n"
                  + " Found:\n" + _existingMaintenanceNotes);
        }
        // email is listed last but is key position 1, because map order plays no part in the
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(21);
        _columnsUsers.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("preferred_language", new TableInfo.Column("preferred_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("telephone_number", new TableInfo.Column("telephone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("auth", new TableInfo.Column("auth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("och_id", new TableInfo.Column("och_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("only_cc", new TableInfo.Column("only_cc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("account_type", new TableInfo.Column("account_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("ocn_list", new TableInfo.Column("ocn_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("role_list", new TableInfo.Column("role_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("static_content", new TableInfo.Column("static_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("is_partner", new TableInfo.Column("is_partner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("employee_type", new TableInfo.Column("employee_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("success", new TableInfo.Column("success", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("locked_by_intruder", new TableInfo.Column("locked_by_intruder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("partner_type", new TableInfo.Column("partner_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.renlano.coltengineering.user.login.data.response.LoginResponseModel).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Seven columns; received_time, type and has_opened are NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsNoifications = new HashMap<String, TableInfo.Column>(7);
        _columnsNoifications.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoifications.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoifications.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoifications.put("received_time", new TableInfo.Column("received_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoifications.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoifications.put("has_opened", new TableInfo.Column("has_opened", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNoifications = new TableInfo("noifications", _columnsNoifications, _foreignKeysNoifications, _indicesNoifications);
        final TableInfo _existingNoifications = TableInfo.read(_db, "noifications");
        if (!_infoNoifications.equals(_existingNoifications)) {
          return new RoomOpenHelper.ValidationResult(false, "noifications(com.renlano.coltengineering.notification.model.NotificationModel).\n"
                  + " Expected:\n" + _infoNoifications + "\n"
                  + " Found:\n" + _existingNoifications);
        }
        // Reached only when all fourteen tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "004f2c6148c276185a78fb2585f20359");
    // The file name comes from the builder config, and with a null name the SQLite helper makes an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the config picks the SQLite implementation, so a builder can supply its
    // own.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out of this list would not notify observers of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TaskActionInfo","TaskActionExecution","sitereports","tasks","task_open_status","installation_details","maintenance_details","inst_site_report_values_local","installation_attachments","maintenance_attachments","installation_notes","maintenance_notes","users","noifications");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // The first call may open, create or migrate the file.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All fourteen deletes share one transaction, so a failure part way rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TaskActionInfo`");
      _db.execSQL("DELETE FROM `TaskActionExecution`");
      _db.execSQL("DELETE FROM `sitereports`");
      _db.execSQL("DELETE FROM `tasks`");
      _db.execSQL("DELETE FROM `task_open_status`");
      _db.execSQL("DELETE FROM `installation_details`");
      _db.execSQL("DELETE FROM `maintenance_details`");
      _db.execSQL("DELETE FROM `inst_site_report_values_local`");
      _db.execSQL("DELETE FROM `installation_attachments`");
      _db.execSQL("DELETE FROM `maintenance_attachments`");
      _db.execSQL("DELETE FROM `installation_notes`");
      _db.execSQL("DELETE FROM `maintenance_notes`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `noifications`");
      super.setTransactionSuccessful();
    } finally {
      // Commits, or rolls back if setTransactionSuccessful was not reached.
      super.endTransaction();
      // The checkpoint moves WAL content into the main file, and VACUUM then shrinks it. VACUUM
      // cannot run inside a transaction, so it is skipped when an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No DAO takes a converter from the builder; each makes its own converters.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, so the builder needs no converter instance for any of them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TaskActionInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TaskActionExecutionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TaskDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TaskDetailsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TaskAttachmentsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TaskNotesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NotificationDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty, so the builder needs no auto-migration spec instances.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The list is empty, so any upgrade depends on migrations added to the builder.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public TaskActionInfoDao taskActionInfoDao() {
    // The unlocked read returns the cached DAO without locking once it exists.
    if (_taskActionInfoDao != null) {
      return _taskActionInfoDao;
    } else {
      synchronized(this) {
        // The second check inside the lock keeps two racing threads from creating two instances.
        if(_taskActionInfoDao == null) {
          _taskActionInfoDao = new TaskActionInfoDao_Impl(this);
        }
        return _taskActionInfoDao;
      }
    }
  }

  @Override
  public TaskActionExecutionDao taskActionExecutionDao() {
    // Uses the same double-checked pattern, locking on this database object as every DAO getter
    // here does.
    if (_taskActionExecutionDao != null) {
      return _taskActionExecutionDao;
    } else {
      synchronized(this) {
        if(_taskActionExecutionDao == null) {
          _taskActionExecutionDao = new TaskActionExecutionDao_Impl(this);
        }
        return _taskActionExecutionDao;
      }
    }
  }

  @Override
  public TaskDao taskDao() {
    // One TaskDao_Impl is shared by all callers once it has been created.
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }

  @Override
  public TaskDetailsDao taskDetailsDao() {
    // Creation is locked on this database object, so it can briefly wait on another DAO getter.
    if (_taskDetailsDao != null) {
      return _taskDetailsDao;
    } else {
      synchronized(this) {
        if(_taskDetailsDao == null) {
          _taskDetailsDao = new TaskDetailsDao_Impl(this);
        }
        return _taskDetailsDao;
      }
    }
  }

  @Override
  public TaskAttachmentsDao taskAttachmentsDao() {
    // Uses the same double-checked creation; the instance lives as long as this database object.
    if (_taskAttachmentsDao != null) {
      return _taskAttachmentsDao;
    } else {
      synchronized(this) {
        if(_taskAttachmentsDao == null) {
          _taskAttachmentsDao = new TaskAttachmentsDao_Impl(this);
        }
        return _taskAttachmentsDao;
      }
    }
  }

  @Override
  public TaskNotesDao taskNotesDao() {
    // The lock is reached only on calls made before the field is set.
    if (_taskNotesDao != null) {
      return _taskNotesDao;
    } else {
      synchronized(this) {
        if(_taskNotesDao == null) {
          _taskNotesDao = new TaskNotesDao_Impl(this);
        }
        return _taskNotesDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Returns the same UserDao_Impl to every thread once it exists.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    // Follows the same pattern; the last of the eight DAOs handed out by this database.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }
}
