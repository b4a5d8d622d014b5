/*
 * Drives the installation task details screen. It starts repository loads for details, notes,
 * actions and uploaded attachments, and passes each result or error to the view. Four completion
 * flags decide which callback hides the shared progress indicator: each load clears its flag when
 * it starts and its callback sets the flag again. In refresh mode all four must be done; otherwise
 * only details, actions and uploaded attachments count. Each task action builds an
 * InstallationAction from the user and task, stamps it in UTC and sends it through saveAction,
 * which maps the returned status to a success, partial-success or failure message on the view.
 */
package com.renlano.coltengineering.tasks.ui.presenters;

import android.text.TextUtils;

import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;
import com.renlano.coltengineering.tasks.actions.data.model.SiteReportModel;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionInfo;
import com.renlano.coltengineering.tasks.actions.data.model.request.InstallationAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.NotesBy;
import com.renlano.coltengineering.tasks.data.model.UploadFileModel;
import com.renlano.coltengineering.tasks.data.model.response.InstallationAttachment;
import com.renlano.coltengineering.tasks.data.model.response.InstallationNote;
import com.renlano.coltengineering.tasks.data.model.response.TaskDetailsResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.ui.TaskActionManager;
import com.renlano.coltengineering.tasks.ui.views.InstallationDetailsView;
import com.renlano.coltengineering.utility.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class InstallationPresenter implements TaskDetailsPresenter{
    private InstallationDetailsView view;
    private TaskDataRepository repository;
    /**
     * Each flag is true when its load is not pending. hasNotes starts false, so refresh progress
     * cannot be hidden until loadNotes has returned in refresh mode. The other three start true,
     * so a screen that only calls loadDetails has its spinner hidden by that single callback.
     */
    private boolean hasDetails = true, hasNotes = false, hasUploadedAttachments = true, hasActions = true;
    /**
     * Changed only through setRefresh. It selects which completion check the callbacks run, and it
     * stops loadNotes from showing its own progress text. Failure callbacks that finish the
     * refresh set clear it again.
     */
    private boolean isRefresh = false;
    /**
     * Progress texts passed to saveAction. Only delayInReachingSite uses the delay text.
     */
    private static final String SAVING_ACTION = "Saving action...";
    private static final String RAISING_DELAY = "Raising delay in progress...";
    private List<TaskActionInfo> actionInfo;
    public InstallationPresenter(InstallationDetailsView view, TaskDataRepository repository) {
        this.view = view;
        this.repository = repository;
    }
    @Override
    public void loadDetails(String userToken, TaskModel task) {
        // Progress is shown here even in refresh mode, unlike in loadNotes. Clearing hasDetails
        // keeps every other load's callback from hiding the spinner until this one returns. The
        // loads should therefore be started back to back: a callback that runs before a sibling
        // load has cleared its flag can hide progress early.
        view.showProgress("Loading details...");
        hasDetails = false;
        // Details and actions are keyed by getId() as the job id, with getID2S() as the job
        // reference. Notes use getTaskId() and getTaskRef() instead.
        String jobId = task.getId();
        String jobRef = task.getID2S();
        repository.loadInstallationDetails(task, userToken, jobId, jobRef, new RepoCallback<TaskDetailsResponse>() {
            @Override
            public void onSuccess(TaskDetailsResponse details) {
                // The flag is set before the check so this callback counts itself. Example: in a
                // normal load where actions and uploaded attachments already returned,
                // shouldStopDetailsProgress sees all three true and the spinner is hidden here.
                hasDetails = true;
                if(isRefresh) {
                    if(shouldStopRefreshProgress()) {
                        view.hideProgress();
                    }
                } else {
                    if(shouldStopDetailsProgress()) {
                        view.hideProgress();
                    }
                }
                view.showDetails(details);
                view.showLocation(null, null, null);
                details.getEventParameterPair();
                // These are the downloaded attachments, which is why loadDownloadedAttachments has
                // no body. Each response item is copied field by field (id, extension, size, name,
                // timestamp) into the ActionAttachment model the view shows. An empty attachment
                // list produces an empty list on the view.
                List<InstallationAttachment> download = details.getAttachment();
                List<ActionAttachment> actionAttachments = new ArrayList<>();
                for(int i = 0; i < download.size(); i++) {
                    ActionAttachment actionAttachment = new ActionAttachment();
                    InstallationAttachment attach = download.get(i);
                    actionAttachment.setAttachmentId(attach.getFileId());
                    actionAttachment.setExtension(attach.getFileExtension());
                    actionAttachment.setFileSize(attach.getFileSize());
                    actionAttachment.setName(attach.getFileName());
                    actionAttachment.setTime(attach.getTimeStamp());
                    actionAttachments.add(actionAttachment);
                }
                view.showDownloadedAttachments(actionAttachments);
            }

            @Override
            public void onFailure(RepositoryError error) {
                // The load is marked done on failure too, so a failed load does not hold the
                // spinner for the others.
                hasDetails = true;
                // Only the callback that completes the set hides progress. The error is shown at
                // once, even while other loads are still pending.
                if(isRefresh) {
                    if(shouldStopRefreshProgress()) {
                        // isRefresh is cleared only when the failing callback is the last one of
                        // the refresh set.
                        isRefresh = false;
                        view.hideProgress();
                    }
                } else {
                    if(shouldStopDetailsProgress()) {
                        view.hideProgress();
                    }
                }
                view.showError(error);
            }
        });
    }

    @Override
    public void loadDownloadedAttachments(String userToken, TaskModel task) {

    }

    @Override
    public void loadNotes(String userToken, TaskModel task) {
        // During a refresh, the progress shown by loadDetails also covers notes, so no second
        // message appears.
        if(!isRefresh) {
            view.showProgress("Loading notes...");
        }
        // hasNotes matters only to the refresh check.
        hasNotes = false;
        String taskId = task.getTaskId();
        String taskRef = task.getTaskRef();
        repository.loadInstallationNotes(userToken, taskId, taskRef, new RepoCallback<List<InstallationNote>>() {
            @Override
            public void onSuccess(List<InstallationNote> notes) {
                // Outside refresh, notes are not part of the shared check. This callback hides
                // progress directly and leaves hasNotes false, so hasNotes turns true only when a
                // load made in refresh mode returns.
                if(isRefresh) {
                    hasNotes = true;
                    if(shouldStopRefreshProgress()) {
                        view.hideProgress();
                    }
                } else {
                    view.hideProgress();
                }
                view.showInstallationNotes(notes);
            }

            @Override
            public void onFailure(RepositoryError error) {
                // Same split as in onSuccess. hasNotes is set only in refresh mode, and isRefresh
                // is cleared when this is the last refresh callback.
                if(isRefresh) {
                    hasNotes = true;
                    if(shouldStopRefreshProgress()) {
                        isRefresh = false;
                        view.hideProgress();
                    }
                } else {
                    view.hideProgress();
                }
                view.showError(error);
            }
        });
    }

    @Override
    public void loadActions(String userToken, TaskModel task, boolean isFrom) {
        // No progress text of its own. The cleared flag alone holds back whatever spinner is
        // showing until the actions arrive.
        hasActions = false;
        String jobId = task.getId();
        repository.loadInstallationActions(userToken, jobId, new RepoCallback<List<TaskActionExecution>>() {
            @Override
            public void onSuccess(List<TaskActionExecution> actions) {
                // Same completion logic as the details callback; the flag is set before the check.
                hasActions = true;
                if(isRefresh) {
                    if(shouldStopRefreshProgress()) {
                        view.hideProgress();
                    }
                } else {
                    if(shouldStopDetailsProgress()) {
                        view.hideProgress();
                    }
                }
                view.updateTaskActions(actions);
            }

            @Override
            public void onFailure(RepositoryError error) {
                // Counted as done on failure so the other loads can still hide progress.
                hasActions = true;
                if(isRefresh) {
                    if(shouldStopRefreshProgress()) {
                        isRefresh = false;
                        view.hideProgress();
                    }
                } else {
                    if(shouldStopDetailsProgress()) {
                        view.hideProgress();
                    }
                }
                view.showError(error);
            }
        });
    }

    @Override
    public void loadUploadedAttachments(String userToken, TaskModel task) {
        // Uploaded attachments are fetched by getId(), the value used as the job id elsewhere, not
        // by getTaskId().
        hasUploadedAttachments = false;
        String taskId = task.getId();
        repository.loadInstallationUploadedAttachments(userToken, taskId, new RepoCallback<List<InstallationAttachment>>() {
            @Override
            public void onSuccess(List<InstallationAttachment> attachments) {
                hasUploadedAttachments = true;
                if(isRefresh) {
                    if(shouldStopRefreshProgress()) {
                        view.hideProgress();
                    }
                } else {
                    if(shouldStopDetailsProgress()) {
                        view.hideProgress();
                    }
                }
                // Same field-by-field conversion as the downloaded attachments in loadDetails.
                List<ActionAttachment> actionAttachments = new ArrayList<>();
                for(int i = 0; i < attachments.size(); i++) {
                    ActionAttachment actionAttachment = new ActionAttachment();
                    InstallationAttachment attach = attachments.get(i);
                    actionAttachment.setAttachmentId(attach.getFileId());
                    actionAttachment.setExtension(attach.getFileExtension());
                    actionAttachment.setFileSize(attach.getFileSize());
                    actionAttachment.setName(attach.getFileName());
                    actionAttachment.setTime(attach.getTimeStamp());
                    actionAttachments.add(actionAttachment);
                }
                view.showUploadedAttachments(actionAttachments);
            }

            @Override
            public void onFailure(RepositoryError error) {
                // A failed attachment load still completes the set.
                hasUploadedAttachments = true;
                if(isRefresh) {
                    if(shouldStopRefreshProgress()) {
                        isRefresh = false;
                        view.hideProgress();
                    }
                } else {
                    if(shouldStopDetailsProgress()) {
                        view.hideProgress();
                    }
                }
                view.showError(error);
            }
        });
    }

    @Override
    public void acceptTask(User user, TaskModel task, String notes, long date) throws Exception {
        // Installation tasks do not support accepting. Callers get a checked Exception on every
        // call.
        throw new Exception("This type of task doesn't support this action");
    }

    @Override
    public void enterExpectedTime(User user, TaskModel task, long date) {
        // Every task action below builds its request the same way. It takes the action id and name
        // from a TaskState, the task id from getTaskId(), the job id from getId() and the job
        // reference from getID2S(). Two UTC timestamps and the NotesBy author block follow.
        InstallationAction action = new InstallationAction();
        action.setActionId(TaskActionManager.TaskState.EXPECTED_TIME_TO_REACH_CUSTOMER.getInstallationId());
        action.setActionName(TaskActionManager.TaskState.EXPECTED_TIME_TO_REACH_CUSTOMER.getName());
        action.setTaskId(task.getTaskId());
        action.setJobId(task.getId());
        action.setJobReference(task.getID2S());
        // Two renderings of the same instant, both in UTC: timestamp2 is day-first with seconds,
        // and timeStamp is year-first to the minute. Passing UTC explicitly keeps the text
        // independent of the device's time zone.
        action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss", date, TimeZone.getTimeZone("UTC")));
        action.setTimeStamp(AppUtils.getDateTextFromMillis("yyyy-MM-dd HH:mm", date, TimeZone.getTimeZone("UTC")));

        // The author block takes email, names and phone from the user, but the person id comes
        // from getPomOwnerId() on the task. Only uploadDemarcationImage uses the user's userName
        // there.
        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(task.getPomOwnerId());
        action.setNoteBy(notesBy);
        String userToken = user.token;
        // saveAction shows the progress text, sends the request and reports the outcome to the
        // view.
        saveAction(SAVING_ACTION, userToken, action);
    }

    @Override
    public void startTravel(User user, TaskModel task, long date) {
        InstallationAction action = new InstallationAction();
        // Same request as enterExpectedTime; only the action id and name differ.
        action.setActionId(TaskActionManager.TaskState.START_TRAVEL.getInstallationId());
        action.setActionName(TaskActionManager.TaskState.START_TRAVEL.getName());
        action.setTaskId(task.getTaskId());
        action.setJobId(task.getId());
        action.setJobReference(task.getID2S());
        action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss", date, TimeZone.getTimeZone("UTC")));
        action.setTimeStamp(AppUtils.getDateTextFromMillis("yyyy-MM-dd HH:mm", date, TimeZone.getTimeZone("UTC")));

        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(task.getPomOwnerId());
        action.setNoteBy(notesBy);
        String userToken = user.token;
        saveAction(SAVING_ACTION, userToken, action);
    }


    @Override
    public void delayInReachingSite(User user, TaskModel task, String commentName, long date) {
        InstallationAction action = new InstallationAction();
        action.setActionId(TaskActionManager.TaskState.DELAY_TO_REACH_CUSTOMER.getInstallationId());
        action.setActionName(TaskActionManager.TaskState.DELAY_TO_REACH_CUSTOMER.getName());
        action.setTaskId(task.getTaskId());
        action.setJobId(task.getId());
        action.setJobReference(task.getID2S());
        action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss", date, TimeZone.getTimeZone("UTC")));
        action.setTimeStamp(AppUtils.getDateTextFromMillis("yyyy-MM-dd HH:mm", date, TimeZone.getTimeZone("UTC")));
        // The caller's comment travels as the action content.
        action.setContent(commentName);

        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(task.getPomOwnerId());
        action.setNoteBy(notesBy);
        String userToken = user.token;

        // This is the only action sent with the delay progress text.
        saveAction(RAISING_DELAY, userToken, action);
    }

    @Override
    public void reachedSite(User user, TaskModel task, long date) {
        InstallationAction action = new InstallationAction();
        // Same build as the other actions, with the reached-site id and name and no content.
        action.setActionId(TaskActionManager.TaskState.REACHED_SITE.getInstallationId());
        action.setActionName(TaskActionManager.TaskState.REACHED_SITE.getName());

        action.setTaskId(task.getTaskId());
        action.setJobId(task.getId());
        action.setJobReference(task.getID2S());
        action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss", date, TimeZone.getTimeZone("UTC")));
        action.setTimeStamp(AppUtils.getDateTextFromMillis("yyyy-MM-dd HH:mm", date, TimeZone.getTimeZone("UTC")));

        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(task.getPomOwnerId());
        action.setNoteBy(notesBy);
        String userToken = user.token;
        saveAction(SAVING_ACTION, userToken, action);

    }


    @Override
    public void uploadDemarcationImage(User user, TaskModel task, UploadFileModel file, long date) {
        // Unlike the other actions, only timeStamp is set (no timestamp2), and the author id comes
        // from user.userName.
        InstallationAction action = new InstallationAction();
        action.setTaskId(task.getTaskId());
        action.setJobId(task.getId());
        action.setJobReference(task.getID2S());
        action.setTimeStamp(AppUtils.getDateTextFromMillis("yyyy-MM-dd HH:mm", date, TimeZone.getTimeZone("UTC")));
        ActionAttachment attach = new ActionAttachment();
        // The attachment's task id is getId(), the job id, not getTaskId().
        attach.setTaskId(task.getId());
        action.setActionId(TaskActionManager.TaskState.ADD_ATTACHMENTS.getInstallationId());
        action.setActionName(TaskActionManager.TaskState.ADD_ATTACHMENTS.getName());
        attach.setType(file.getFileType());
        attach.setFile(file.getFile());
        // Name and url both come from the local file: its bare name and its absolute path.
        attach.setName(file.getFile().getName());
        attach.setUrl(file.getFile().getAbsolutePath());
        action.setAttachment(attach);
        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(user.userName);
        action.setNoteBy(notesBy);
        String userToken = user.token;
        saveAction(SAVING_ACTION, userToken, action);
    }

    @Override
    public void leftSite(User user, TaskModel task, String comment, long date) {
        InstallationAction action = new InstallationAction();
        action.setActionId(TaskActionManager.TaskState.LEFT_SITE.getInstallationId());
        action.setActionName(TaskActionManager.TaskState.LEFT_SITE.getName());
        action.setTaskId(task.getTaskId());
        action.setJobId(task.getId());
        action.setJobReference(task.getID2S());
        action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss", date, TimeZone.getTimeZone("UTC")));
        action.setTimeStamp(AppUtils.getDateTextFromMillis("yyyy-MM-dd HH:mm", date, TimeZone.getTimeZone("UTC")));
        // The left-site comment is sent as content, like the delay comments.
        action.setContent(comment);

        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(task.getPomOwnerId());
        action.setNoteBy(notesBy);
        String userToken = user.token;
        saveAction(SAVING_ACTION, userToken, action);
    }

    @Override
    public void loadSiteReportQuestions(String userToken, TaskModel task) {
        // The repository loads and stores the questions itself. No callback is passed, so the view
        // gets no progress or error from this call.
        repository.loadAndSaveInstSRQuestions(userToken, task.getId(), task.getID2S());
    }

    @Override
    public void holdOnTask(User user, TaskModel task, String onHold, long date) throws Exception{
        // Holding is not supported for installation tasks; this always throws.
        throw new Exception("This type of task doesn't support this action");
    }

    @Override
    public void assignActivity(User user, String activityId) {

    }

    @Override
    public void delayInJobCompletion(User user, TaskModel task, String commentName, long date) {
        InstallationAction action = new InstallationAction();
        // Same build as delayInReachingSite, but it shows the ordinary saving text.
        action.setActionId(TaskActionManager.TaskState.DELAY_IN_JOB_COMPLETION.getInstallationId());
        action.setActionName(TaskActionManager.TaskState.DELAY_IN_JOB_COMPLETION.getName());

        action.setTaskId(task.getTaskId());
        action.setJobId(task.getId());
        action.setJobReference(task.getID2S());
        action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss", date, TimeZone.getTimeZone("UTC")));
        action.setTimeStamp(AppUtils.getDateTextFromMillis("yyyy-MM-dd HH:mm", date, TimeZone.getTimeZone("UTC")));
        action.setContent(commentName);

        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(task.getPomOwnerId());
        action.setNoteBy(notesBy);

        String userToken = user.token;

        saveAction(SAVING_ACTION, userToken, action);

    }

    @Override
    public void generateSiteReport(User user, TaskModel task, SiteReportModel siteReport, long date) {
        InstallationAction action = new InstallationAction();
        action.setActionId(TaskActionManager.TaskState.SITE_REPORT.getInstallationId());
        action.setActionName(TaskActionManager.TaskState.SITE_REPORT.getName());
        action.setTaskId(task.getTaskId());
        action.setJobId(task.getId());
        action.setJobReference(task.getID2S());
        // Report data and the demarcation flag come from siteReport. The content is the fixed text
        // "Site Report Submitted", not user input.
        action.setData(siteReport.getData());
        action.setDemarcationNotAllowed(siteReport.isDemarcationNotAllowed());
        action.setContent("Site Report Submitted");
        action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss", date, TimeZone.getTimeZone("UTC")));
        action.setTimeStamp(AppUtils.getDateTextFromMillis("yyyy-MM-dd HH:mm", date, TimeZone.getTimeZone("UTC")));
        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(task.getPomOwnerId());
        action.setNoteBy(notesBy);
        String userToken = user.token;
        saveAction(SAVING_ACTION, userToken, action);
    }

    @Override
    public void setRefresh(boolean isRefresh) {
        // Set before starting a round of loads; the callbacks read it when they finish.
        this.isRefresh = isRefresh;
    }

    /**
     * Shows the given message, and both callbacks hide it before reporting. The onSuccess
     * parameter is the returned action, not the one sent, and its status and details decide what
     * the user sees.
     */
    private void saveAction(String message, String token, InstallationAction action) {
        view.showProgress(message);
        repository.saveInstallationAction(token, action, new RepoCallback<InstallationAction>() {
            @Override
            public void onSuccess(InstallationAction action) {
                view.hideProgress();
                // Only the literal codes SUCCESS and PARTIAL_SUCCESS count as success; any other
                // status goes to showActionFailure with that status.
                String status = action.getStatus();
                if(status.equals("SUCCESS")) {
                    // String.valueOf turns null details into the text "null".
                    view.showActionSuccess(action, String.valueOf(action.getDetails()));
                } else if(status.equals("PARTIAL_SUCCESS")) {
                    view.showActionPartialSuccess(action, String.valueOf(action.getDetails()));
                } else {
                    String details = String.valueOf(action.getDetails());
                    // Example: details is null, String.valueOf gives "null", and that is replaced
                    // with "Something went wrong". An empty string is replaced the same way.
                    if(TextUtils.isEmpty(details) || details.equals("null")) {
                        details = "Something went wrong";
                    }
                    view.showActionFailure(action, status, details);
                }
            }

            @Override
            public void onFailure(RepositoryError error) {
                view.hideProgress();
                view.showError(error);
            }
        });

    }

    private boolean shouldStopRefreshProgress() {
       // All four loads are done; used in refresh mode.
       return hasDetails && hasNotes && hasActions && hasUploadedAttachments;
    }
    private boolean shouldStopDetailsProgress() {
        // Notes are left out because, outside refresh, loadNotes hides progress on its own. The
        // single & gives the same result as && for these booleans.
        return hasDetails && hasActions & hasUploadedAttachments;
    }
}
