/*
 * Room DAO for the tasks table and for per-task open-status records. Both insert methods replace
 * conflicting rows. Updates match by entity key. Tasks can be read all together, filtered by lead
 * status or job type, fetched by id, or read through caller-built SQL.
 */
package com.renlano.coltengineering.tasks.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.renlano.coltengineering.tasks.data.model.TaskOpenStatus;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;

import java.util.List;

@Dao
public interface TaskDao {
    /**
     * Varargs insert: each task replaces any conflicting row, and all of them go in one call.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertTasks(TaskModel... taskModel);

    @Query("DELETE  FROM tasks")
    public void deleteAllTasks();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertTaskOpenStatus(TaskOpenStatus taskOpenStatus);

    @Update
    public void updateTaskOpened(TaskOpenStatus taskOpenStatus);

    @Query("DELETE  FROM teksu_download_opened_status")
    public void deleteAllTaskOpenStatus();

    /**
     * The caller's query must return tasks columns so Room can map each row to TaskModel.
     */
    @RawQuery
    public List<TaskModel> getTasksByQuery(SupportSQLiteQuery query);

    @Query("SELECT * FROM tasks T WHERE T.lead_status=:status")
    public List<TaskModel> getTasksByStatus(String status);
    @Query("SELECT * FROM tasks T WHERE T.job_type=:request_type")
    public List<TaskModel> getTasksByRequestType(String request_type);

    @Query("SELECT * FROM tasks")
    public List<TaskModel> getTasks();
    /**
     * Returns null when no task has this id.
     */
    @Query("SELECT * FROM tasks where id=:taskId")
    public TaskModel getTask(String taskId);
    @Query("SELECT * FROM teksu_download_opened_status where task_id=:taskId")
    public TaskOpenStatus getTaskOpenStatus(String taskId);

}
