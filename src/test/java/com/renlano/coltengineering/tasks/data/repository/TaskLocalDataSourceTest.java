/*
 * Stores each kind of task data through TaskLocalDataSource and reads it back through the matching
 * getter, using the database the app itself opens. The first test fills tasks, open status,
 * details, attachments, notes and site report questions, waits for the last write, and checks
 * every value. The second covers the offline queue: site reports, action infos and action
 * executions, where marking one execution as updated removes it from the unsynced list and the
 * deletes remove rows.
 */
package com.renlano.coltengineering.tasks.data.repository;

import static com.renlano.coltengineering.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.renlano.coltengineering.database.AppDatabase;
import com.renlano.coltengineering.tasks.actions.data.model.SiteReportModel;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionInfo;
import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.data.model.InstSiteReportValuesLocal;
import com.renlano.coltengineering.tasks.data.model.InstallationAttachments;
import com.renlano.coltengineering.tasks.data.model.InstallationNotes;
import com.renlano.coltengineering.tasks.data.model.MaintenanceAttachments;
import com.renlano.coltengineering.tasks.data.model.MaintenanceNotes;
import com.renlano.coltengineering.tasks.data.model.TaskOpenStatus;
import com.renlano.coltengineering.tasks.data.model.response.TaskDetailsResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskMaintenanceDetails;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tasks, details, attachments, notes, questions, site reports and actions stored and read back through TaskLocalDataSource. */
@RunWith(RobolectricTestRunner.class)
public class TaskLocalDataSourceTest {

    /**
     * Builds the model objects from JSON text, so each field lands exactly where a server response
     * would put it.
     */
    private final Gson gson = new Gson();
    private TaskLocalDataSource local;

    /**
     * Tears down the shared database and the data source singleton before getInstance, so each
     * test works on an instance made after the teardown.
     */
    @Before
    public void openDatabaseAsTheAppDoes() {
        Application app = RuntimeEnvironment.getApplication();
        AppDatabase.getInstance(app).destroy();
        TaskLocalDataSource.destroy();
        local = TaskLocalDataSource.getInstance(app);
    }

    @Test
    public void tasksDetailsAttachmentsNotesAndQuestionsAreReadBack() {
        // Gson's lenient parser accepts these single-quoted strings, which keeps the JSON readable
        // inside Java literals.
        TaskModel task = gson.fromJson("{'id':'400101','STATUS_s':'Planned','ENGINEER_ID_s':'pat.plain@fieldco.example'}", TaskModel.class);
        local.insertTasks(task);
        TaskOpenStatus opened = new TaskOpenStatus("400101");
        opened.setAskedForAccept(true);
        local.insertTaskOpenStatus(opened);
        local.insertInstallationTaskDetails(gson.fromJson("{'jobId':'400101','jobDetails':[{'key':'site','label':'Site','value':'London'}]}", TaskDetailsResponse.class));
        local.insertMaintenanceTaskDetails(gson.fromJson("{'activityId':'800201','ticketNumber':'TT-1','priority':'P2'}", TaskMaintenanceDetails.class));
        local.insertInstallationAttachments(gson.fromJson("{'jobId':'400101','downloaded':[{'fileId':'f1','fileName':'site-survey.png'}],'uploaded':[]}", InstallationAttachments.class));
        // Changes only the uploaded list of the attachments already inserted; the reads below show
        // the downloaded list from the insert is kept.
        local.updateInstUpAttach(gson.fromJson("{'jobId':'400101','uploaded':[{'fileId':'f2','fileName':'photo.jpg'}]}", InstallationAttachments.class));
        local.insertMaintenanceAttachments(gson.fromJson("{'activityId':'800201','downloaded':[],'uploaded':[]}", MaintenanceAttachments.class));
        // The maintenance counterpart changes only the downloaded list, so the uploaded list stays
        // the empty one from the insert.
        local.updateMaintDownAttach(gson.fromJson("{'activityId':'800201','downloaded':[{'fileId':'f3','fileName':'fault-report.txt'}]}", MaintenanceAttachments.class));
        local.insertInstallationNotes(gson.fromJson("{'jobId':'400101','notes':[{'note':'Key at reception'}]}", InstallationNotes.class));
        // Maintenance notes use the key "notes" for the text, while installation notes use "note";
        // each maps to its own getter below.
        local.insertMaintenanceNotes(gson.fromJson("{'activityId':'800201','notes':[{'notes':'Fibre cut'}]}", MaintenanceNotes.class));
        local.insertInstSiteReportQuestions(gson.fromJson("{'taskId':'400101','successValues':[{'question':'Cabled?'}],'failureValues':[{'question':'Why?'}]}", InstSiteReportValuesLocal.class));
        // Waits only for the last write to be readable; the asserts then rely on the earlier
        // writes having finished too.
        waitFor(() -> local.getInstReportQuestions("400101") != null);

        assertEquals("Planned", local.getTask("400101").getSTATUSS());
        assertEquals("pat.plain@fieldco.example", local.getTasks().get(0).getENGINEERIDS());
        // Open status is looked up with the task model itself and not with its id string.
        assertTrue(local.getTaskOpenStatus(task).isAskedForAccept());
        assertEquals("London", local.getInstallationDetails("400101").getJobDetails().get(0).getValue());
        assertEquals("P2", local.getMaintenanceDetails("800201").getPriority());
        InstallationAttachments inst = local.getInstallationAttachments("400101");
        assertEquals("site-survey.png", inst.getDownloaded().get(0).getFileName());
        assertEquals("photo.jpg", inst.getUploaded().get(0).getFileName());
        MaintenanceAttachments maint = local.getMaintenanceAttachments("800201");
        assertEquals("fault-report.txt", maint.getDownloaded().get(0).getFileName());
        assertTrue(maint.getUploaded().isEmpty());
        assertEquals("Key at reception", local.getInstallationNotes("400101").getNotes().get(0).getNote());
        assertEquals("Fibre cut", local.getMaintenanceNotes("800201").getNotes().get(0).getNotes());
        InstSiteReportValuesLocal questions = local.getInstReportQuestions("400101");
        assertEquals("Cabled?", questions.getSuccessValues().get(0).getQuestion());
        assertEquals("Why?", questions.getFailureValues().get(0).getQuestion());
    }

    @Test
    public void siteReportsAndActionsAreKeptUntilSyncedOrDeleted() {
        SiteReportModel report = new SiteReportModel();
        report.setTaskId("400101");
        report.setJobStatus("FAILURE");
        report.setFailureCategory("Access");
        report.setFailureComment("Site locked");
        local.insertSiteReport(report);
        // Infos are kept per code, so the "SBL" lookup below finds only the one with id 11.
        local.insertInfo(new TaskActionInfo(2, "POM"), new TaskActionInfo(11, "SBL"));
        // A one-slot array lets the anonymous callback hand back a value, since a captured local
        // variable must be effectively final.
        String[] done = new String[1];
        local.insertExecutions(new RepoCallback<String>() {
            @Override
            public void onSuccess(String data) {
                done[0] = data;
            }

            @Override
            public void onFailure(RepositoryError error) {
            }
        }, new TaskActionExecution("400101", 2, "01-01-2024 10:00:00", "{}"), new TaskActionExecution("400101", 4, "01-01-2024 11:00:00", "{}"));
        // Inserting executions is asynchronous and reports through the callback, so lookups start
        // only after onSuccess has run.
        waitFor(() -> done[0] != null);
        // An execution is found by task id, action id and timestamp; updating the one with action
        // id 2 takes it off the unsynced list.
        local.updateExecution(local.getExecutionByActionId("400101", 2, "01-01-2024 10:00:00"));
        waitFor(() -> local.getUnSyncedActions().size() == 1);

        // After the update, only the execution with action id 4 is still waiting to sync.
        assertEquals(4, local.getUnSyncedActions().get(0).getActionId());
        assertEquals(2, local.getExecutionsByTaskId("400101").size());
        assertEquals(11, local.getAllInfos("SBL").get(0).getActionId());
        SiteReportModel stored = local.getSiteReport("400101");
        assertEquals("Access", stored.getFailureCategory());
        assertEquals("Site locked", stored.getFailureComment());
        local.deleteSiteReport("400101");
        // Deleting the execution for action id 4 leaves the one for action id 2, giving the count
        // of 1 checked below.
        local.deleteExecution(local.getExecutionByActionId("400101", 4, "01-01-2024 11:00:00"));
        assertNull(local.getSiteReport("400101"));
        assertEquals(1, local.getAllExecutions().size());
    }
}
