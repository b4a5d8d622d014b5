/*
 * Room database holding the task, task-action, site-report, user and notification tables, reached
 * through one lazily built static instance. getInstance opens the file field_experts_db with the
 * 5-to-6 migration and allows queries on the main thread. clearAllData empties the tables through
 * the DAOs and a direct DELETE, and destroy drops the cached instance so that the next getInstance
 * call builds it again.
 */
package com.renlano.coltengineering.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.renlano.coltengineering.notification.dao.NotificationDao;
import com.renlano.coltengineering.tasks.actions.data.dao.TaskActionExecutionDao;
import com.renlano.coltengineering.tasks.actions.data.dao.TaskActionInfoDao;
import com.renlano.coltengineering.tasks.data.dao.TaskAttachmentsDao;
import com.renlano.coltengineering.tasks.data.dao.TaskDao;
import com.renlano.coltengineering.tasks.data.dao.TaskDetailsDao;
import com.renlano.coltengineering.tasks.data.dao.TaskNotesDao;
import com.renlano.coltengineering.user.login.data.dao.UserDao;

public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;

    //Instance Of Database
    public static AppDatabase getInstance(Context context) {

        // The first call builds the database, and every later call returns that same instance
        // whatever Context it passes. The build locks on AppDatabaseInstance.class, which is the
        // same monitor that AppDatabaseInstance locks on.
        if (INSTANCE == null) {
            synchronized (AppDatabaseInstance.class) {

                // Room runs MIGRATION_5_6 on an upgrade from 5 to 6. Because of
                // fallbackToDestructiveMigration, any other upgrade without a migration drops and
                // recreates the tables and loses their rows.
                INSTANCE = Room.databaseBuilder(context, AppDatabase.class, "field_experts_db")
                        .fallbackToDestructiveMigration()
                        .addMigrations(MIGRATION_5_6).allowMainThreadQueries()
                        .build();
            }
        }
        return INSTANCE;
    }

    //Migration Attributes for failed sync siteReport
    static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Adds three columns to sitereports. is_synced needs DEFAULT 0 because SQLite will not
            // add a NOT NULL column without a default, so rows that existed before the upgrade
            // read as 0.
            database.execSQL("ALTER TABLE sitereports ADD COLUMN failure_comment TEXT");
            database.execSQL("ALTER TABLE sitereports ADD COLUMN failure_category TEXT");
            database.execSQL("ALTER TABLE sitereports ADD COLUMN is_synced INTEGER NOT NULL DEFAULT 0");
        }
    };
    //Destroy Database
    public void destroy() {
        // Only clears the static reference; the next getInstance call builds a new instance.
        INSTANCE = null;
    }

    //Clear All Data From Database
    public void clearAllData() {
        // Empties every table, each through its DAO except the site-report questions, which no
        // DAO deletes; the user row and notifications go last.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM inst_site_report_values_local");
        taskActionInfoDao().deleteAll();
        taskActionExecutionDao().deleteAllActions();
        taskActionExecutionDao().deleteAllSiteReports();
        taskDao().deleteAllTasks();
        taskDao().deleteAllTaskOpenStatus();
        taskDetailsDao().deleteAllInstDetails();
        taskDetailsDao().deleteAllMaintDetails();
        taskAttachmentsDao().deleteAllInstAttachments();
        taskAttachmentsDao().deleteAllMaintAttachments();
        taskNotesDao().deleteAllInstNotes();
        taskNotesDao().deleteAllMaintNotes();
        userDao().deleteUser();
        notificationDao().deleteAllNotifications();
    }

    //DAO accessors
    public abstract TaskActionInfoDao taskActionInfoDao();

    public abstract TaskActionExecutionDao taskActionExecutionDao();

    public abstract TaskDao taskDao();

    public abstract TaskDetailsDao taskDetailsDao();

    public abstract TaskAttachmentsDao taskAttachmentsDao();

    public abstract TaskNotesDao taskNotesDao();

    public abstract UserDao userDao();

    public abstract NotificationDao notificationDao();

}
