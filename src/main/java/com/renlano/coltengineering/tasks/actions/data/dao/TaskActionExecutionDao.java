/*
 * Room data-access interface over two tables: TaskActionExecution rows, looked up by task, action
 * and execution id, and sitereports rows, looked up by site id. Executions carry an IsSynced flag.
 * getUnSyncedActions finds rows where it is 0, and updateActionExecution sets it to 1 by execution
 * id. deleteActionExecutions removes only a task's rows already at 1, so that task's unsynced work
 * stays. Both inserts ignore conflicts, so a stored row with the same key is kept unchanged.
 */
package com.renlano.coltengineering.tasks.actions.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.renlano.coltengineering.tasks.actions.data.model.SiteReportModel;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;

import java.util.List;

@Dao
public interface TaskActionExecutionDao {

    /**
     * With IGNORE, an execution whose key collides with a stored row is skipped silently, while
     * the other rows in the same call are still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertActionExecutions(TaskActionExecution... actionExecutions);

    /**
     * An existing report with the same key is kept, and the new one is dropped; to replace a task's
     * report, delete it first.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertSiteReport(SiteReportModel siteReport);

    @Query("SELECT * FROM TaskActionExecution WHERE TaskId = :taskId")
    List<TaskActionExecution> getActionsByTask(String taskId);

    /**
     * Returns null when no row matches this task and action pair.
     */
    @Query("SELECT * FROM TaskActionExecution WHERE ActionId = :actionId and TaskId = :taskId")
    TaskActionExecution getActionsByActionId(String taskId, int actionId);

    @Query("SELECT * FROM TaskActionExecution")
    List<TaskActionExecution> getAll();


    /**
     * Returns null when no report is stored for the site.
     */
    @Query("SELECT * FROM sitereports where SiteId = :siteId")
    SiteReportModel getSiteReport(String siteId);

    @Query("DELETE FROM TaskActionExecution WHERE TaskId = :taskId and ActionId = :actionId and ExecutionId = :executionId")
    void deleteActionExecution(String taskId, int actionId, String executionId);

    @Query("DELETE FROM TaskActionExecution WHERE TaskId = :taskId and IsSynced = 1")
    void deleteActionExecutions(String taskId);

    @Query("DELETE FROM TaskActionExecution")
    void deleteAllActions();

    @Query("DELETE FROM sitereports")
    void deleteAllSiteReports();

    @Query("DELETE FROM sitereports WHERE SiteId = :siteId")
    void deleteSiteReport(String siteId);

    /**
     * Matches on ExecutionId alone, so every row with that id is marked synced, whatever its task
     * or action.
     */
    @Query("UPDATE TaskActionExecution SET IsSynced = 1 WHERE ExecutionId = :executionId")
    void updateActionExecution(String executionId);

    @Query("SELECT * FROM TaskActionExecution WHERE IsSynced = 0")
    List<TaskActionExecution> getUnSyncedActions();

}
