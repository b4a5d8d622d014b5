/*
 * Drives a maintenance task's detail screen: it fetches details, notes, actions and two attachment
 * lists from TaskDataRepository, passes each result to MaintenanceDetailsView, and turns each
 * field step into a MaintenanceAction request sent through saveAction. The boolean fields are
 * shared by all the load callbacks and record which loads are still running. The progress
 * indicator is hidden only once every load in the current group has finished: details, actions and
 * uploaded attachments normally, or all five loads when setRefresh(true) was called before the
 * loads started. The action builders share one pattern: a state id and name, the task id and
 * country, a ticket and an OCN with fallbacks, two UTC time strings and a NotesBy built from the
 * User.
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
import com.renlano.coltengineering.tasks.actions.data.model.request.MaintenanceAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.NotesBy;
import com.renlano.coltengineering.tasks.data.model.UploadFileModel;
import com.renlano.coltengineering.tasks.data.model.response.ActivityAssignRes;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceAttachment;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceNote;
import com.renlano.coltengineering.tasks.data.model.response.TaskMaintenanceDetails;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.ui.TaskActionManager;
import com.renlano.coltengineering.tasks.ui.views.MaintenanceDetailsView;
import com.renlano.coltengineering.utility.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Keeps no threading of its own. Each RepoCallback reads and writes the same flag fields, so the
 * flag rules assume the callbacks run one at a time.
 */
public class MaintenancePresenter implements TaskDetailsPresenter{

    /**
     * Gets every progress, result and error call. It is set once in the constructor and is never
     * null-checked.
     */
    private MaintenanceDetailsView view;

    private TaskDataRepository repository;
    /**
     * Completion flags, where true means no load of that kind is running. hasDetails,
     * hasUploadedAttachments and hasActions start true and hasNotes and hasDownloadedAttachments
     * start false. A fresh presenter therefore already passes shouldStopDetailsProgress but not
     * shouldStopRefreshProgress. isRefresh chooses which of those two checks the callbacks use.
     */
    private boolean hasDetails = true, hasNotes = false, hasDownloadedAttachments = false, hasUploadedAttachments = true,
            hasActions = true, isRefresh = false;
    /**
     * Progress messages passed to saveAction. Only delayInReachingSite uses RAISING_DELAY, and
     * every other action uses SAVING_ACTION.
     */
    private static final String RAISING_DELAY = "Raising delay in progress...";
    private static final String SAVING_ACTION = "Saving action...";

    private List<TaskActionInfo> taskActionInfo;

    /**
     * Both collaborators are stored as given. All the work happens in the later load and action
     * calls.
     */
    public MaintenancePresenter(MaintenanceDetailsView view, TaskDataRepository repository) {
        this.view = view;
        this.repository = repository;
    }


    /**
     * Left empty: calling it shows no progress and loads nothing.
     */
    @Override
    public void loadSiteReportQuestions(String token, TaskModel taskModel) {

    }

    @Override
    public void loadDetails(String token, TaskModel taskModel) {

        view.showProgress("Loading details...");
        // Cleared before the request starts, so a details callback, or any other callback that
        // finishes first, cannot hide the progress while details are still pending.
        hasDetails = false;
        // Uses the site-visit ticket when it is non-empty, otherwise ID2S, as the other methods do.
        String ticketNumber = !TextUtils.isEmpty(taskModel.getSiteVisitTicket())?taskModel.getSiteVisitTicket():taskModel.getID2S();
        // The callback first marks details as done and then checks the group. For example, if
        // actions and uploaded attachments have already returned, shouldStopDetailsProgress is
        // true here and the indicator is hidden before the details are shown.
        repository.loadMaintenanceDetails(token, taskModel.getId(), ticketNumber, new RepoCallback<TaskMaintenanceDetails>() {
            @Override
            public void onSuccess(TaskMaintenanceDetails detailsParams) {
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
                view.showDetails(detailsParams);
                // Location is always pushed as three nulls after the details, whatever the
                // response holds.
                view.showLocation(null, null, null);

            }

            @Override
            public void onFailure(RepositoryError error) {
                hasDetails = true;
                // Progress is hidden only by whichever callback finishes last, which during a
                // refresh also clears isRefresh. The error is shown at once.
                if(isRefresh) {
                    if(shouldStopRefreshProgress()) {
                        isRefresh = false;
                        view.hideProgress();
                    }
                } else  {
                    if(shouldStopDetailsProgress()) {
                        view.hideProgress();
                    }
                }
                view.showError(error);

            }
        });
    }

    /**
     * Notes are not part of the details group. Outside a refresh they show and hide their own
     * progress without checking any flag.
     */
    @Override
    public void loadNotes(String token, TaskModel taskModel) {
        // During a refresh the indicator is already on from the other loads, so a second message
        // is not shown.
        if(!isRefresh) {
            view.showProgress("Loading notes...");
        }
        String siteVisitTicket = taskModel.getSiteVisitTicket();
        String ticketNumber = TextUtils.isEmpty(siteVisitTicket) ? taskModel.getID2S() : siteVisitTicket;
        // Outside a refresh neither callback sets hasNotes back to true. In that case only a notes
        // load made during a refresh can let shouldStopRefreshProgress pass.
        hasNotes = false;
        repository.loadMaintenanceNotes(token, taskModel.getId(), ticketNumber, new RepoCallback<List<MaintenanceNote>>() {
            @Override
            public void onSuccess(List<MaintenanceNote> notes) {
                // hasNotes is set only inside the refresh branch. The non-refresh branch hides the
                // progress at once.
                if(isRefresh) {
                    hasNotes = true;
                    if(shouldStopRefreshProgress()) {
                        view.hideProgress();
                    }
                } else {
                    view.hideProgress();
                }
                view.showMaintenanceNotes(notes);
            }
            @Override
            public void onFailure(RepositoryError error) {
                // During a refresh a failure also marks notes as finished. The error is shown at
                // once either way.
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

    /**
     * The caller decides whether to show a message. hasActions is still cleared, so a details or
     * uploaded-attachment callback waits for this load either way.
     */
    @Override
    public void loadActions(String token, TaskModel taskModel, boolean shouldShowProgress) {
        if(shouldShowProgress) {
            view.showProgress("Loading Actions...");
        }
        hasActions = false;
        repository.loadMaintenanceActions(token, taskModel.getId(), new RepoCallback<List<TaskActionExecution>>() {
            @Override
            public void onSuccess(List<TaskActionExecution> actionExecutions) {
                // Both outcomes mark actions as done before the group check. A failed load
                // therefore still lets the progress end once the others finish.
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
                view.updateTaskActions(actionExecutions);
            }

            @Override
            public void onFailure(RepositoryError error) {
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

    /**
     * Follows the same progress rules as loadNotes: its own progress outside a refresh, and
     * hasDownloadedAttachments set to true only on the refresh path.
     */
    @Override
    public void loadDownloadedAttachments(String token, TaskModel taskModel) {
        if(!isRefresh) {
            view.showProgress("Loading attachments..");
        }
        hasDownloadedAttachments = false;
        // Unlike the other loads, this one always sends ID2S and never the site-visit ticket.
        repository.loadMaintenanceDownloadedAttachments(token, taskModel.getId(), taskModel.getID2S(),
                new RepoCallback<List<MaintenanceAttachment>>() {
                    @Override
                    public void onSuccess(List<MaintenanceAttachment> maintenanceAttachments) {
                        if(isRefresh) {
                            hasDownloadedAttachments = true;
                            if(shouldStopRefreshProgress()) {
                                view.hideProgress();
                            }
                        } else {
                            view.hideProgress();
                        }

                        // Copies each repository attachment into an ActionAttachment in order. An
                        // empty list reaches the view as an empty list. The downloaded mapping
                        // carries both id and attachmentId.
                        List<ActionAttachment> actionAttachments = new ArrayList<>();
                        for(int i=0; i<maintenanceAttachments.size(); i++) {
                            ActionAttachment actionAttachment = new ActionAttachment();
                            MaintenanceAttachment mAttachment = maintenanceAttachments.get(i);
                            actionAttachment.setId(mAttachment.getId());
                            actionAttachment.setAttachmentId(mAttachment.getAttachmentId());
                            actionAttachment.setName(mAttachment.getFileName());
                            actionAttachment.setFileSize(mAttachment.getFileSize());
                            actionAttachment.setFileData(mAttachment.getData());
                            actionAttachment.setExtension(mAttachment.getFileExtension());
                            actionAttachment.setTime(mAttachment.getTimeStamp());
                            actionAttachments.add(actionAttachment);
                        }
                        view.showDownloadedAttachments(actionAttachments);
                    }

                    @Override
                    public void onFailure(RepositoryError error) {

                        if(isRefresh) {
                            hasDownloadedAttachments = true;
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

    /**
     * Shows no progress message of its own. It only clears its flag, so the indicator started by
     * loadDetails or loadActions waits for it.
     */
    @Override
    public void loadUploadedAttachments(String token, TaskModel taskModel) {
        hasUploadedAttachments =  false;
        repository.loadMaintenanceUploadedAttachments(token, taskModel.getId(),
                new RepoCallback<List<MaintenanceAttachment>>() {
                    @Override
                    public void onSuccess(List<MaintenanceAttachment> maintenanceAttachments) {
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
                        // Same conversion as the downloaded list, except that the attachment id
                        // comes from getFileId and no separate id is copied.
                        List<ActionAttachment> actionAttachments = new ArrayList<>();
                        for(int i=0; i<maintenanceAttachments.size(); i++) {
                            ActionAttachment actionAttachment = new ActionAttachment();
                            MaintenanceAttachment mAttachment = maintenanceAttachments.get(i);
                            actionAttachment.setAttachmentId(mAttachment.getFileId());
                            actionAttachment.setName(mAttachment.getFileName());
                            actionAttachment.setFileSize(mAttachment.getFileSize());
                            actionAttachment.setFileData(mAttachment.getData());
                            actionAttachment.setExtension(mAttachment.getFileExtension());
                            actionAttachment.setTime(mAttachment.getTimeStamp());
                            actionAttachments.add(actionAttachment);
                        }
                        view.showUploadedAttachments(actionAttachments);

                    }

                    @Override
                    public void onFailure(RepositoryError error) {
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

    /**
     * Each action method builds a fresh MaintenanceAction and hands it to saveAction. None of them
     * changes a completion flag, so they do not affect the load progress rules.
     */
    @Override
    public void enterExpectedTime(User user, TaskModel taskModel, long timeStamp) {
        MaintenanceAction action = new MaintenanceAction();
        // The action id comes from the state's getMaintenanceId and the name from getName, so the
        // request matches the TaskState used.
        action.setActionId(TaskActionManager.TaskState.EXPECTED_TIME_TO_REACH_CUSTOMER.getMaintenanceId());
        action.setActionName(TaskActionManager.TaskState.EXPECTED_TIME_TO_REACH_CUSTOMER.getName());
        action.setActivityId(taskModel.getId());
        action.setCountry(taskModel.getCOUNTRYAS());
        action.setContent("Expected Time");
        String siteVisitTicket = taskModel.getSiteVisitTicket();
        action.setTicketnumber(TextUtils.isEmpty(siteVisitTicket)?taskModel.getID2S():siteVisitTicket);
        // The same instant is written twice in UTC, once day-first and once month-first. For 1
        // February 2020 at 09:30, timestamp2 reads 01-02-2020 09:30:00 and timeStamp reads
        // 02/01/2020 09:30:00.
        action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        action.setTimeStamp(AppUtils.getDateTextFromMillis("MM/dd/yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));

        String svOcn = taskModel.getSvOcn();
        // The site-visit OCN is used when it is non-empty, otherwise the task's OCN. An empty
        // svOcn of "" falls back just as null does.
        action.setOcn(TextUtils.isEmpty(svOcn)?taskModel.getOcn():svOcn);

        // The author details are copied field by field from the User. The user name is sent as
        // personId and the telephone number as mobile.
        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(user.userName);
        action.setNoteBy(notesBy);
        // The token comes from the User, so the caller only supplies the User and does not pass a
        // token separately.
        saveAction(SAVING_ACTION, user.token, action);
    }

    /**
     * Same request shape as enterExpectedTime, but it uses the START_TRAVEL state and fixed
     * content text.
     */
    @Override
    public void startTravel(User user, TaskModel taskModel, long timeStamp) {
        MaintenanceAction action = new MaintenanceAction();
        action.setActionId(TaskActionManager.TaskState.START_TRAVEL.getMaintenanceId());
        action.setActionName(TaskActionManager.TaskState.START_TRAVEL.getName());
        action.setActivityId(taskModel.getId());
        action.setCountry(taskModel.getCOUNTRYAS());
        action.setContent("Started Travelling");
        String siteVisitTicket = taskModel.getSiteVisitTicket();
        action.setTicketnumber(TextUtils.isEmpty(siteVisitTicket)?taskModel.getID2S():siteVisitTicket);
        action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        action.setTimeStamp(AppUtils.getDateTextFromMillis("MM/dd/yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        String svOcn = taskModel.getSvOcn();
        action.setOcn(TextUtils.isEmpty(svOcn)?taskModel.getOcn():svOcn);

        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(user.userName);
        action.setNoteBy(notesBy);
        saveAction(SAVING_ACTION, user.token, action);
    }

    /**
     * The caller's delay reason becomes the content. It is the only action saved under the
     * RAISING_DELAY progress text.
     */
    @Override
    public void delayInReachingSite(User user, TaskModel taskModel, String delayReason, long timeStamp) {
        MaintenanceAction action = new MaintenanceAction();
        action.setActionId(TaskActionManager.TaskState.DELAY_TO_REACH_CUSTOMER.getMaintenanceId());
        action.setActionName(TaskActionManager.TaskState.DELAY_TO_REACH_CUSTOMER.getName());
        action.setActivityId(taskModel.getId());
        action.setCountry(taskModel.getCOUNTRYAS());
        action.setContent(delayReason);
        String siteVisitTicket = taskModel.getSiteVisitTicket();
        action.setTicketnumber(TextUtils.isEmpty(siteVisitTicket)?taskModel.getID2S():siteVisitTicket);
        action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        action.setTimeStamp(AppUtils.getDateTextFromMillis("MM/dd/yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        String svOcn = taskModel.getSvOcn();
        action.setOcn(TextUtils.isEmpty(svOcn)?taskModel.getOcn():svOcn);

        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(user.userName);
        action.setNoteBy(notesBy);
        saveAction(RAISING_DELAY, user.token, action);
    }

    /**
     * Builds a REACHED_SITE request with fixed content and otherwise the shared fields.
     */
    @Override
    public void reachedSite(User user, TaskModel taskModel, long timeStamp) {
        MaintenanceAction action = new MaintenanceAction();
        action.setActionId(TaskActionManager.TaskState.REACHED_SITE.getMaintenanceId());
        action.setActionName(TaskActionManager.TaskState.REACHED_SITE.getName());
        action.setActivityId(taskModel.getId());
        action.setCountry(taskModel.getCOUNTRYAS());
        action.setContent("Reached Site");
        String siteVisitTicket = taskModel.getSiteVisitTicket();
        action.setTicketnumber(TextUtils.isEmpty(siteVisitTicket)?taskModel.getID2S():siteVisitTicket);
        action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        action.setTimeStamp(AppUtils.getDateTextFromMillis("MM/dd/yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        String svOcn = taskModel.getSvOcn();
        action.setOcn(TextUtils.isEmpty(svOcn)?taskModel.getOcn():svOcn);

        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(user.userName);
        action.setNoteBy(notesBy);
        saveAction(SAVING_ACTION, user.token, action);
    }

    /**
     * Sends the file as an ADD_ATTACHMENTS action. Unlike the other builders, it sets no
     * timestamp2 and fills details and an attachment object.
     */
    @Override
    public void uploadDemarcationImage(User user, TaskModel taskModel, UploadFileModel model, long timeStamp) {
        MaintenanceAction action = new MaintenanceAction();
        action.setActivityId(taskModel.getId());
        action.setActionId(TaskActionManager.TaskState.ADD_ATTACHMENTS.getMaintenanceId());
        action.setActionName(TaskActionManager.TaskState.ADD_ATTACHMENTS.getName());
        action.setCountry(taskModel.getCOUNTRYAS());
        action.setContent("Attachment");
        action.setTimeStamp(AppUtils.getDateTextFromMillis("MM/dd/yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        // Details are set to "SUCCESS" on the outgoing request. saveAction reads details again
        // only from the response object.
        action.setDetails("SUCCESS");
        String siteVisitTicket = taskModel.getSiteVisitTicket();
        action.setTicketnumber(TextUtils.isEmpty(siteVisitTicket)?taskModel.getID2S():siteVisitTicket);
        String svOcn = taskModel.getSvOcn();
        action.setOcn(TextUtils.isEmpty(svOcn)?taskModel.getOcn():svOcn);
        ActionAttachment attachment = new ActionAttachment();
        attachment.setTaskId(taskModel.getId());
        attachment.setActionId(14);
        attachment.setName("Add Attachments");
        attachment.setType(model.getFileType());
        attachment.setFile(model.getFile());
        // setName is called twice. The file's own name is set last, so it replaces "Add
        // Attachments" in the request.
        attachment.setName(model.getFile().getName());
        // The URL holds the local absolute path of the file, and the File itself is attached
        // alongside it.
        attachment.setUrl(model.getFile().getAbsolutePath());
        action.setAttachment(attachment);

        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(user.userName);
        action.setNoteBy(notesBy);
        saveAction(SAVING_ACTION, user.token, action);
    }

    /**
     * The caller's description becomes the content of the LEFT_SITE action.
     */
    @Override
    public void leftSite(User user, TaskModel taskModel, String desc, long timeStamp) {
        MaintenanceAction action = new MaintenanceAction();
        action.setActionId(TaskActionManager.TaskState.LEFT_SITE.getMaintenanceId());
        action.setActionName(TaskActionManager.TaskState.LEFT_SITE.getName());
        action.setActivityId(taskModel.getId());
        action.setCountry(taskModel.getCOUNTRYAS());
        action.setContent(desc);
        String siteVisitTicket = taskModel.getSiteVisitTicket();
        action.setTicketnumber(TextUtils.isEmpty(siteVisitTicket)?taskModel.getID2S():siteVisitTicket);
        action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        action.setTimeStamp(AppUtils.getDateTextFromMillis("MM/dd/yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        String svOcn = taskModel.getSvOcn();
        action.setOcn(TextUtils.isEmpty(svOcn)?taskModel.getOcn():svOcn);

        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(user.userName);
        action.setNoteBy(notesBy);
        saveAction(SAVING_ACTION, user.token, action);
    }


    /**
     * Builds a DELAY_IN_JOB_COMPLETION request with the caller's reason as content. It is saved
     * with SAVING_ACTION, not RAISING_DELAY.
     */
    @Override
    public void delayInJobCompletion(User user, TaskModel taskModel, String delayReason, long timeStamp) {
        MaintenanceAction action = new MaintenanceAction();
        action.setActionId(TaskActionManager.TaskState.DELAY_IN_JOB_COMPLETION.getMaintenanceId());
        action.setActionName(TaskActionManager.TaskState.DELAY_IN_JOB_COMPLETION.getName());
        action.setActivityId(taskModel.getId());
        action.setCountry(taskModel.getCOUNTRYAS());
        String siteVisitTicket = taskModel.getSiteVisitTicket();
        action.setTicketnumber(TextUtils.isEmpty(siteVisitTicket)?taskModel.getID2S():siteVisitTicket);
        action.setContent(delayReason);
        action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        action.setTimeStamp(AppUtils.getDateTextFromMillis("MM/dd/yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        String svOcn = taskModel.getSvOcn();
        action.setOcn(TextUtils.isEmpty(svOcn)?taskModel.getOcn():svOcn);

        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(user.userName);
        action.setNoteBy(notesBy);
        saveAction(SAVING_ACTION, user.token, action);

    }

    /**
     * The site report's data and its demarcation flag are copied onto the request. The content is
     * fixed text.
     */
    @Override
    public void generateSiteReport(User user, TaskModel taskModel, SiteReportModel model, long timeStamp) {
        MaintenanceAction action = new MaintenanceAction();
        action.setActionId(TaskActionManager.TaskState.SITE_REPORT.getMaintenanceId());
        action.setActionName(TaskActionManager.TaskState.SITE_REPORT.getName());
        action.setActivityId(taskModel.getId());
        action.setCountry(taskModel.getCOUNTRYAS());
        action.setContent("Site Report Submitted");
        action.setData(model.getData());
        action.setDemarcationNotAllowed(model.isDemarcationNotAllowed());
        String siteVisitTicket = taskModel.getSiteVisitTicket();
        action.setTicketnumber(TextUtils.isEmpty(siteVisitTicket)?taskModel.getID2S():siteVisitTicket);
        action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        action.setTimeStamp(AppUtils.getDateTextFromMillis("MM/dd/yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        String svOcn = taskModel.getSvOcn();
        action.setOcn(TextUtils.isEmpty(svOcn)?taskModel.getOcn():svOcn);
        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(user.userName);
        action.setNoteBy(notesBy);
        saveAction(SAVING_ACTION, user.token, action);

    }


    /**
     * Declared to throw Exception, although every step here matches the other builders. Callers
     * must still handle the checked exception.
     */
    @Override
    public void acceptTask(User user, TaskModel taskModel, String notes, long timeStamp) throws Exception {
        MaintenanceAction action = new MaintenanceAction();
        action.setActionId(TaskActionManager.TaskState.ACCEPT_TASK.getMaintenanceId());
        action.setActionName(TaskActionManager.TaskState.ACCEPT_TASK.getName());
        action.setActivityId(taskModel.getId());
        action.setCountry(taskModel.getCOUNTRYAS());
        action.setContent(notes);
        String siteVisitTicket = taskModel.getSiteVisitTicket();
        action.setTicketnumber(TextUtils.isEmpty(siteVisitTicket)?taskModel.getID2S():siteVisitTicket);
        action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        action.setTimeStamp(AppUtils.getDateTextFromMillis("MM/dd/yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        String svOcn = taskModel.getSvOcn();
        action.setOcn(TextUtils.isEmpty(svOcn)?taskModel.getOcn():svOcn);

        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(user.userName);
        action.setNoteBy(notesBy);
        saveAction(SAVING_ACTION, user.token, action);
    }

    /**
     * Passes the JSON string straight to the repository without building a request object.
     * Progress is shown for the duration of the call.
     */
    @Override
    public void assignActivity(User user, String json) {
        view.showProgress("Assigning task...");
        repository.assignActivity(user.token, json,
                new RepoCallback<ActivityAssignRes>() {
                    @Override
                    public void onSuccess(ActivityAssignRes activityAssignRes) {
                        view.hideProgress();
                        // Any status other than "SUCCESS" hides the progress indicator and shows
                        // nothing else. A failure is silent too, and so is a null status.
                        if ("SUCCESS".equals(activityAssignRes.getStatus())) {
                            view.showActivityAssignmentSuccess(activityAssignRes);
                        }
                    }

                    @Override
                    public void onFailure(RepositoryError error) {
                        view.hideProgress();
                    }
                });
    }

    /**
     * Must be called before the load methods for the refresh rules to apply, because each callback
     * reads isRefresh only when it runs.
     */
    @Override
    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }


    /**
     * Builds an ON_HOLD request with the caller's notes as content.
     */
    @Override
    public void holdOnTask(User user, TaskModel taskModel, String notes, long timeStamp) {
        MaintenanceAction action = new MaintenanceAction();
        action.setActionId(TaskActionManager.TaskState.ON_HOLD.getMaintenanceId());
        action.setActionName(TaskActionManager.TaskState.ON_HOLD.getName());
        action.setActivityId(taskModel.getId());
        action.setCountry(taskModel.getCOUNTRYAS());
        action.setContent(notes);
        String siteVisitTicket = taskModel.getSiteVisitTicket();
        action.setTicketnumber(TextUtils.isEmpty(siteVisitTicket)?taskModel.getID2S():siteVisitTicket);
        action.setTimestamp2(AppUtils.getDateTextFromMillis("dd-MM-yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        action.setTimeStamp(AppUtils.getDateTextFromMillis("MM/dd/yyyy HH:mm:ss",timeStamp,TimeZone.getTimeZone("UTC")));
        String svOcn = taskModel.getSvOcn();
        action.setOcn(TextUtils.isEmpty(svOcn)?taskModel.getOcn():svOcn);
        NotesBy notesBy = new NotesBy();
        notesBy.setEmail(user.email);
        notesBy.setFirstName(user.firstName);
        notesBy.setLastName(user.lastName);
        notesBy.setMobile(user.telephoneNumber);
        notesBy.setPersonId(user.userName);
        action.setNoteBy(notesBy);
        saveAction(SAVING_ACTION, user.token, action);
    }

    /**
     * Shared send path for every action. It shows msg, saves the action, and sorts the response
     * status into success, partial success or failure.
     */
    private void saveAction(String msg, String token, MaintenanceAction action) {
        view.showProgress(msg);
        repository.saveMaintenanceAction(token, action,
                new RepoCallback<MaintenanceAction>() {
                    @Override
                    public void onSuccess(MaintenanceAction action) {
                        view.hideProgress();
                        String status = action.getStatus();
                        // Status is compared exactly, so a value such as "success" in lower case
                        // falls to the failure branch.
                        if(status.equals("SUCCESS")) {
                            view.showActionSuccess(action, String.valueOf(action.getDetails()));
                        } else if (status.equals("PARTIAL_SUCCESS")) {
                            view.showActionPartialSuccess(action, String.valueOf(action.getDetails()));
                        } else {
                            // String.valueOf turns null details into the text "null", which is why
                            // "null" is checked as well as empty. With status "FAILED" and null
                            // details, the view gets "FAILED" and "Something went wrong".
                            String errorMsg = String.valueOf(action.getDetails());
                            if(TextUtils.isEmpty(errorMsg) || errorMsg.equals("null")) {
                                errorMsg="Something went wrong";
                            }
                            view.showActionFailure(action, status, errorMsg);
                        }
                    }

                    // A repository failure goes to showError, not showActionFailure, so the view
                    // gets the error object instead of a status.
                    @Override
                    public void onFailure(RepositoryError error) {
                        view.hideProgress();
                        view.showError(error);

                    }
                });
    }

    /**
     * True once details, actions and uploaded attachments have all returned, whether each
     * succeeded or failed. Notes and downloaded attachments are not checked.
     */
    private boolean shouldStopDetailsProgress() {
        return hasDetails && hasActions && hasUploadedAttachments;
    }

    /**
     * True once all five loads have returned. Because two of the flags start false, it cannot pass
     * until the notes and downloaded-attachment loads have finished on the refresh path.
     */
    private boolean shouldStopRefreshProgress(){
        return hasDetails && hasNotes && hasDownloadedAttachments && hasActions && hasUploadedAttachments;
    }

}
