/*
 * Exercises TaskDataRepository against the gateway and the Room-backed local data source. Before
 * each test, freshRepository wires the repository to both sources and issues a token for the PLAIN
 * account. Each test starts repository calls with a Result callback and blocks on Result.get. It
 * then checks the returned payload and the side effects: rows written to the local cache, task
 * state changed on the gateway, and actions left in the unsynced queue when the gateway is down or
 * answers without a body. gateway, app, waitFor, gatewayDown, PLAIN and LEAD are inherited through
 * AppTestBase.
 */
package com.renlano.coltengineering.tasks.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;
import com.renlano.coltengineering.tasks.actions.data.model.request.InstallationAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.MaintenanceAction;
import com.renlano.coltengineering.tasks.data.model.ActivityAssignee;
import com.renlano.coltengineering.tasks.data.model.response.ActivityAssignRes;
import com.renlano.coltengineering.tasks.data.model.response.InstallationNote;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceNote;
import com.renlano.coltengineering.tasks.data.model.response.TaskDetailsResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskMaintenanceDetails;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.filter.FilterQueryString;
import com.renlano.coltengineering.tasks.ui.TaskActionManager;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** TaskDataRepository against the gateway stand-in, with Room as the app opens it. */
public class TaskDataRepositoryTest extends AppTestBase {

    /**
     * Engineer id written into the filter query and into the assignee list; the expected task ids
     * assume the gateway's tasks name this id as primary or secondary engineer.
     */
    private static final String PAT = "pat.plain@fieldco.example";
    /**
     * Converts gateway task JSON into TaskModel and serialises assignee lists into the string
     * assignActivity takes.
     */
    private final Gson gson = new Gson();
    private TaskDataRepository repository;
    private TaskLocalDataSource local;
    private String token;

    /** Results of one repository call; the first delivery counts. */
    static class Result<T> implements RepoCallback<T> {
        /**
         * Volatile because the repository may call back on a thread other than the test thread
         * that polls done in waitFor.
         */
        volatile T data;
        volatile RepositoryError error;
        volatile boolean done;

        @Override
        public void onSuccess(T data) {
            // Once done is true, later calls change nothing, so a success followed by a failure
            // leaves the first data in place and error null.
            if (!done) this.data = data;
            // done is written after data, so a thread that reads done as true through the volatile
            // field also sees the data written before it.
            done = true;
        }

        @Override
        public void onFailure(RepositoryError error) {
            if (!done) this.error = error;
            done = true;
        }

        /**
         * Blocks until either callback has run and returns data, which stays null after a failure;
         * failure tests therefore read error directly after get.
         */
        T get() {
            waitFor(() -> done);
            return data;
        }
    }

    @Before
    public void freshRepository() {
        // The local data source kept in the field is the same object handed to the repository, so
        // cache checks look at what the repository wrote.
        local = TaskLocalDataSource.getInstance(app);
        repository = TaskDataRepository.getInstance(TaskRemoteDataSource.getInstance(app), local);
        // A new token per test for the PLAIN account; the assignment tests issue their own LEAD
        // token instead.
        token = gateway.issueToken(PLAIN);
    }

    @Test
    public void engineersTasksFilteredByStatusAreReturnedAndCached() {
        FilterQueryString query = new FilterQueryString();
        // Matches tasks whose primary or secondary engineer field holds PAT; %22 and %20 are the
        // URL-encoded quote and space.
        query.setUserFilter("q=(ENGINEER_ID_s:%22" + PAT + "%22%20OR%20SEC_ENGINEER_ID_s:%22" + PAT + "%22)");
        // Restricts the result to the two statuses Planned and Pre-Planned.
        query.setStatus("fq=STATUS_s:(Planned,Pre-Planned)");
        Result<List<TaskModel>> tasks = new Result<>();
        repository.loadTasks(token, PAT, query, tasks);

        List<String> ids = new ArrayList<>();
        for (TaskModel t : tasks.get()) ids.add(t.getId());
        // Sorted because the order the repository returns is not part of what is checked.
        Collections.sort(ids);
        assertEquals(List.of("400101", "400105"), ids);
        // The cache is written after the callback has fired, so the test polls until the row
        // appears before reading its status.
        waitFor(() -> local.getTask("400105") != null);
        assertEquals("Pre-Planned", local.getTask("400105").getSTATUSS());
    }

    @Test
    public void installationAndMaintenanceDetailsComeWithTheirNotes() {
        // Built from the gateway's own JSON so the ids passed below are the ones the gateway
        // knows.
        TaskModel job = task("400101");
        Result<TaskDetailsResponse> details = new Result<>();
        // All four loads are started before the first get, so their replies may arrive in any
        // order.
        repository.loadInstallationDetails(job, token, job.getId(), job.getID2S(), details);
        Result<List<InstallationNote>> notes = new Result<>();
        // Installation notes are keyed by task id and task reference, whereas the details use the
        // job id and the ID2S value.
        repository.loadInstallationNotes(token, job.getTaskId(), job.getTaskRef(), notes);
        TaskModel activity = task("800201");
        Result<TaskMaintenanceDetails> maintenance = new Result<>();
        repository.loadMaintenanceDetails(token, activity.getId(), activity.getID2S(), maintenance);
        Result<List<MaintenanceNote>> diary = new Result<>();
        repository.loadMaintenanceNotes(token, activity.getId(), activity.getID2S(), diary);

        // Index 1 is the second job detail row.
        assertEquals("Fibre termination", details.get().getJobDetails().get(1).getValue());
        assertEquals("site-survey.png", details.get().getAttachment().get(0).getFileName());
        assertEquals("Customer asks for arrival before 10:00", notes.get().get(0).getNote());
        assertEquals("Customer reports total loss of service", maintenance.get().getComments());
        assertEquals("Spare SFP reserved at the London depot", diary.get().get(0).getNotes());
        // All four are cached for offline use.
        waitFor(() -> repository.isInstallationDetailsAvailable("400101") && repository.isMaintenancenDetailsAvailable("800201")
                && local.getInstallationNotes(job.getTaskId()) != null && local.getMaintenanceNotes("800201") != null);
    }

    @Test
    public void savedActionIsSyncedAndReadBackInTheHistory() {
        Result<InstallationAction> saved = new Result<>();
        // Uses the same action the installation screen sends for start travel.
        repository.saveInstallationAction(token, startTravel("400101"), saved);
        assertEquals("SUCCESS", saved.get().getStatus());
        // Saving start travel also moves the gateway's task status to En Route.
        assertEquals("En Route", gateway.task("400101").get("STATUS_s").getAsString());
        // Waits both for the unsynced queue to empty and for the execution to be stored under its
        // task.
        waitFor(() -> repository.getUnsyncedActions().isEmpty() && !local.getExecutionsByTaskId("400101").isEmpty());

        Result<List<TaskActionExecution>> history = new Result<>();
        repository.loadInstallationActions(token, "400101", history);
        // The last history entry is the start travel just saved, action id 2, and it is marked
        // synced.
        assertEquals(2, history.get().get(history.get().size() - 1).getActionId());
        assertTrue(history.get().get(history.get().size() - 1).isSynced());
    }

    @Test
    public void actionSavedWhileTheGatewayIsDownIsKeptUnsynced() {
        gatewayDown();
        Result<InstallationAction> saved = new Result<>();
        repository.saveInstallationAction(token, startTravel("400101"), saved);

        // With the gateway unreachable the save still reports SUCCESS to the caller, the action
        // being kept locally.
        assertEquals("SUCCESS", saved.get().getStatus());
        waitFor(() -> repository.getUnsyncedActions().size() == 1);
        TaskActionExecution kept = repository.getUnsyncedActions().get(0);
        assertEquals("400101", kept.getTaskId());
        // Action id 2 is start travel's installation id, as set by startTravel.
        assertEquals(2, kept.getActionId());
        assertFalse(kept.isSynced());
    }

    @Test
    public void unsyncedActionsOutliveARefreshOfTheirTasksActions() {
        gatewayDown();
        repository.saveInstallationAction(token, startTravel("400101"), new Result<>());
        MaintenanceAction comment = new MaintenanceAction();
        comment.setActivityId("800201");
        // Action 9, named Communication, carries a free-text comment for a maintenance activity.
        comment.setActionId(9);
        comment.setActionName("Communication");
        comment.setContent("Key collected");
        comment.setTimestamp2("14-12-2026 09:05:00");
        repository.saveMaintenanceAction(token, comment, new Result<>());
        // One installation and one maintenance action are now queued.
        waitFor(() -> repository.getUnsyncedActions().size() == 2);

        // Points the app at the gateway's address again so the two loads below reach it.
        System.setProperty("coltengineering.gateway", gateway.baseUrl());
        Result<List<TaskActionExecution>> installation = new Result<>();
        repository.loadInstallationActions(token, "400101", installation);
        Result<List<TaskActionExecution>> maintenance = new Result<>();
        repository.loadMaintenanceActions(token, "800201", maintenance);
        // Both refreshes must finish before the queue is counted.
        installation.get();
        maintenance.get();
        // Replacing a task's action list from the gateway must not drop the local rows still
        // waiting to be sent.
        assertEquals(2, repository.getUnsyncedActions().size());
    }

    @Test
    public void assignmentChangesTheTasksEngineer() {
        // One primary assignment of PAT to task 800203, the role text taken from the app's primary
        // string resource.
        List<ActivityAssignee> assignees = List.of(new ActivityAssignee(PAT, "800203", app.getString(R.string.primary)));
        Result<ActivityAssignRes> assigned = new Result<>();
        // The assignment uses a LEAD token and the assignee list as a JSON array string.
        repository.assignActivity(gateway.issueToken(LEAD), gson.toJson(assignees), assigned);

        assertEquals("SUCCESS", assigned.get().getStatus());
        assertEquals(PAT, gateway.task("800203").get("ENGINEER_ID_s").getAsString());
    }

    @Test
    public void actionSaveAnsweredWithoutABodyIsAnsweredAndKeptUnsynced() {
        // The next gateway reply is status 204 with no body.
        gateway.failNext(204);
        Result<InstallationAction> saved = new Result<>();
        repository.saveInstallationAction(token, startTravel("400101"), saved);

        // A bodiless reply is still reported as SUCCESS, yet the action stays in the unsynced
        // queue.
        assertEquals("SUCCESS", saved.get().getStatus());
        waitFor(() -> repository.getUnsyncedActions().size() == 1);
    }

    @Test
    public void refusedAssignmentIsReportedAsAFailure() {
        List<ActivityAssignee> assignees = List.of(new ActivityAssignee(PAT, "800203", app.getString(R.string.primary)));
        // The next reply, to the assignment call, fails with status 500.
        gateway.failNext(500);
        Result<ActivityAssignRes> assigned = new Result<>();
        repository.assignActivity(gateway.issueToken(LEAD), gson.toJson(assignees), assigned);

        // get returns null because onFailure leaves data unset.
        assertNull(assigned.get());
        assertNotNull(assigned.error);
    }

    private TaskModel task(String id) {
        // Reads the task as the gateway currently holds it, so changes made by earlier calls show
        // up.
        return gson.fromJson(gateway.task(id), TaskModel.class);
    }

    /** The start-travel action as InstallationPresenter builds it. */
    private InstallationAction startTravel(String jobId) {
        TaskModel job = task(jobId);
        InstallationAction action = new InstallationAction();
        // Id and name come from the TaskState enum, so the test follows any change to start
        // travel's values.
        action.setActionId(TaskActionManager.TaskState.START_TRAVEL.getInstallationId());
        action.setActionName(TaskActionManager.TaskState.START_TRAVEL.getName());
        // Task id, job id and job reference come from the gateway's task so the save refers to a
        // task the gateway has.
        action.setTaskId(job.getTaskId());
        action.setJobId(job.getId());
        action.setJobReference(job.getID2S());
        // timestamp2 is day-month-year with seconds, timeStamp is year-month-day with minutes; the
        // action carries both forms.
        action.setTimestamp2("14-12-2026 09:00:00");
        action.setTimeStamp("2026-12-14 09:00");
        return action;
    }
}
