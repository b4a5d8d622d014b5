/*
 * Room DAO that caches installation details, maintenance details and installation site report
 * questions, one object per job or activity. Inserts replace conflicting rows. Deletes clear a
 * whole details table. Each getter filters on its id column and returns null when nothing matches.
 */
package com.renlano.coltengineering.tasks.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.renlano.coltengineering.tasks.data.model.InstSiteReportValuesLocal;
import com.renlano.coltengineering.tasks.data.model.response.TaskDetailsResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskMaintenanceDetails;

@Dao
public interface TaskDetailsDao {
    /**
     * REPLACE swaps out a conflicting stored row for the given details object.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertInstallationDetails(TaskDetailsResponse taskDetailsResponse);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertMaintenanceDetails(TaskMaintenanceDetails maintenanceDetails);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertInstSiteReportQuestions(InstSiteReportValuesLocal instSiteReportValueList);

    /**
     * Removes every maintenance details row; site report rows are not touched.
     */
    @Query("DELETE  FROM maintenance_task_details")
    public void deleteAllMaintDetails();

    @Query("DELETE  FROM installation_task_details")
    public void deleteAllInstDetails();


    /**
     * Filters on the jobId column; for a single-object return Room maps the first matching row.
     */
    @Query("SELECT * FROM installation_task_details T WHERE T.jobId=:jobId")
    public TaskDetailsResponse getInstallationDetails(String jobId);

    @Query("SELECT * FROM maintenance_task_details T WHERE T.activityId=:activityId")
    public TaskMaintenanceDetails getMaintenanceDetails(String activityId);
    /**
     * Returns the stored site report questions for this job, or null if none were inserted.
     */
    @Query("SELECT * FROM installation_site_report WHERE jobId=:jobId")
    public InstSiteReportValuesLocal getInstReportQuestions(String jobId);


}
