/*
 * Opens the app's Room database on the Robolectric host and checks two things. clearAllData must
 * empty every table once each holds one row. A version 5 file must open as version 6 with its rows
 * intact. The migration test builds that old file by copying the current schema's CREATE
 * statements, swapping in an older sitereports table, writing rows with plain SQLite and stamping
 * version 5 before Room opens it.
 */
package com.renlano.coltengineering.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.renlano.coltengineering.notification.model.NotificationModel;
import com.renlano.coltengineering.tasks.actions.data.model.SiteReportModel;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionInfo;
import com.renlano.coltengineering.tasks.data.model.InstSiteReportValuesLocal;
import com.renlano.coltengineering.tasks.data.model.InstallationAttachments;
import com.renlano.coltengineering.tasks.data.model.InstallationNotes;
import com.renlano.coltengineering.tasks.data.model.MaintenanceAttachments;
import com.renlano.coltengineering.tasks.data.model.MaintenanceNotes;
import com.renlano.coltengineering.tasks.data.model.TaskOpenStatus;
import com.renlano.coltengineering.tasks.data.model.response.TaskDetailsResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskMaintenanceDetails;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.user.login.data.response.LoginResponseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The database as the app opens it: every table emptied by clearAllData, and the 5 to 6 migration. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * The file name the database is opened under, needed to delete the file and to write the
     * old-version file by hand.
     */
    private static final String NAME = "field_experts_db";
    private Application app;

    /**
     * Each test calls destroy on the shared instance before starting, and expects a later
     * getInstance to open the file anew.
     */
    @Before
    public void forgetEarlierDatabase() {
        app = RuntimeEnvironment.getApplication();
        AppDatabase.getInstance(app).destroy();
    }

    @Test
    public void clearAllDataEmptiesEveryTable() {
        // Each insert below puts exactly one row into a different table, 14 in all, matching the
        // table count checked afterwards.
        AppDatabase db = AppDatabase.getInstance(app);
        db.taskDao().insertTasks(new TaskModel("400101"));
        db.taskDao().insertTaskOpenStatus(new TaskOpenStatus("400101"));
        TaskDetailsResponse details = new TaskDetailsResponse();
        details.setJobId("400101");
        db.taskDetailsDao().insertInstallationDetails(details);
        TaskMaintenanceDetails maintenance = new TaskMaintenanceDetails();
        maintenance.setActivityId("800201");
        db.taskDetailsDao().insertMaintenanceDetails(maintenance);
        db.taskDetailsDao().insertInstSiteReportQuestions(new InstSiteReportValuesLocal("400101"));
        InstallationAttachments instAttachments = new InstallationAttachments();
        instAttachments.setJobId("400101");
        db.taskAttachmentsDao().insertInstallationAttachments(instAttachments);
        MaintenanceAttachments maintAttachments = new MaintenanceAttachments();
        maintAttachments.setActivityId("800201");
        db.taskAttachmentsDao().insertMaintenanceAttachments(maintAttachments);
        InstallationNotes instNotes = new InstallationNotes();
        instNotes.setJobId("400101");
        db.taskNotesDao().insertInstNotes(instNotes);
        MaintenanceNotes maintNotes = new MaintenanceNotes();
        maintNotes.setActivityId("800201");
        db.taskNotesDao().insertMaintNotes(maintNotes);
        LoginResponseModel user = new LoginResponseModel();
        user.setEmail("pat.plain@fieldco.example");
        db.userDao().insertUser(user);
        db.notificationDao().insertNotification(new NotificationModel("n1"));
        db.taskActionInfoDao().insertInfos(new TaskActionInfo(2, "POM"));
        db.taskActionExecutionDao().insertActionExecutions(new TaskActionExecution("400101", 2, "01-01-2024 10:00:00", "{}"));
        SiteReportModel report = new SiteReportModel();
        report.setTaskId("400101");
        db.taskActionExecutionDao().insertSiteReport(report);

        // The tables are read straight from sqlite_master through the open helper, so a table that
        // no DAO touches still gets counted.
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // The query skips android_metadata, room_master_table and SQLite's own sqlite_ tables,
        // leaving only the app's tables.
        List<String> tables = tables(sql);
        // A table added to the schema changes this count and needs its own insert above, or the
        // one-row check below fails on it.
        assertEquals(14, tables.size());
        for (String table : tables) assertEquals(table, 1, count(sql, table));
        db.clearAllData();
        // The same table list is reused, so a table dropped by clearAllData would fail count
        // rather than be skipped.
        for (String table : tables) assertEquals(table, 0, count(sql, table));
    }

    @Test
    public void versionFiveFileMigratedToSixKeepsItsRows() {
        // The v5 shape: AppDatabase_Impl's tables, with sitereports lacking the columns MIGRATION_5_6 adds.
        AppDatabase fresh = AppDatabase.getInstance(app);
        // CREATE statements are copied from a freshly built database so the hand-made file matches
        // the current schema in every table except sitereports.
        List<String> createStatements = new ArrayList<>();
        try (Cursor c = fresh.getOpenHelper().getReadableDatabase().query("SELECT sql FROM sqlite_master WHERE type = 'table' "
                + "AND name NOT IN ('android_metadata', 'room_master_table', 'sitereports') AND name NOT LIKE 'sqlite%'")) {
            while (c.moveToNext()) createStatements.add(c.getString(0));
        }
        // The database is closed, its instance destroyed and the file deleted, so the next open
        // finds the hand-built file instead.
        fresh.close();
        fresh.destroy();
        app.deleteDatabase(NAME);

        // Plain SQLite is used here so Room never touches the file before its version is set to 5.
        SQLiteDatabase v5 = app.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
        for (String create : createStatements) v5.execSQL(create);
        // The version 5 sitereports table has only these six columns; the columns that version 6
        // adds to it are missing.
        v5.execSQL("CREATE TABLE `sitereports` (`SiteId` TEXT NOT NULL, `data` TEXT, `job_status` TEXT, `delay_reason` TEXT, "
                + "`time` INTEGER NOT NULL, `demarcation_not_allowed` INTEGER NOT NULL, PRIMARY KEY(`SiteId`))");
        // One row goes into each of three tables, and the assertions below read each row back
        // after the upgrade.
        v5.insert("sitereports", null, values("SiteId", "400101", "job_status", "SUCCESS", "time", 5, "demarcation_not_allowed", 1));
        v5.insert("TaskActionExecution", null, values("TaskId", "400101", "ActionId", 4, "ExecutionId", "01-01-2024 10:00:00", "IsSynced", 0));
        v5.insert("tasks", null, values("id", "400101", "status", "Planned", "isSelected", 0, "onLocation", 0, "latitude", 0,
                "longitude", 0, "version", 3, "status_code", 4));
        // setVersion writes SQLite's user_version, which the open helper compares with the current
        // version to decide to run the 5 to 6 migration.
        v5.setVersion(5);
        v5.close();

        // This open finds version 5 on disk and upgrades the file.
        AppDatabase db = AppDatabase.getInstance(app);
        assertEquals(6, db.getOpenHelper().getReadableDatabase().getVersion());
        SiteReportModel report = db.taskActionExecutionDao().getSiteReport("400101");
        assertEquals("SUCCESS", report.getJobStatus());
        assertTrue(report.isDemarcationNotAllowed());
        // A column added by the migration reads back as null on the old row, and the synced flag
        // reads as false.
        assertNull(report.getFailureComment());
        assertFalse(report.isSynced());
        assertEquals("Planned", db.taskDao().getTask("400101").getSTATUSS());
        // The TaskActionExecution row was written with IsSynced 0, so it is the single unsynced
        // action, and its ActionId of 4 shows the row survived.
        assertEquals(4, db.taskActionExecutionDao().getUnSyncedActions().get(0).getActionId());
    }

    /**
     * Builds ContentValues from alternating key and value arguments, storing every value as its
     * string form: values("time", 5) puts "5" under time. An odd number of arguments throws when
     * pairs[i + 1] runs past the end.
     */
    private static ContentValues values(Object... pairs) {
        ContentValues v = new ContentValues();
        // Values are stored as strings, and SQLite's column affinity turns "5" back into an
        // integer in an INTEGER column.
        for (int i = 0; i < pairs.length; i += 2) v.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        return v;
    }

    /**
     * Lists the app's table names with the same filter the migration test uses, plus sitereports,
     * which is not excluded here.
     */
    private static List<String> tables(SupportSQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type = 'table' "
                + "AND name NOT IN ('android_metadata', 'room_master_table') AND name NOT LIKE 'sqlite%'")) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        return names;
    }

    private static int count(SupportSQLiteDatabase db, String table) {
        // The name is quoted in backticks so a table name that is also an SQL keyword still
        // parses.
        try (Cursor c = db.query("SELECT COUNT(*) FROM `" + table + "`")) {
            // COUNT(*) always returns a single row, even for an empty table, so moveToFirst needs
            // no check.
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
