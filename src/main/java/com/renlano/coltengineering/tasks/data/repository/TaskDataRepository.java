/*
 * Connects a remote data source and a local store for installation and maintenance tasks, and
 * answers callers through RepoCallback. Several loaders call the remote source first and, on
 * success, hand the data to the caller and then cache it. On failure they fall back to the cached
 * copy, or report a local-store error with code 999 when nothing is cached. Saving an action
 * writes a TaskActionExecution row locally before the remote call, and marks that row synced once
 * the server returns an action. The sync methods later push stored actions again and flip the
 * matching row. One shared instance, built from the sources given on the first getInstance call,
 * serves every method.
 */
package com.renlano.coltengineering.tasks.data.repository;

import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.notification.model.NotificationRequest;
import com.renlano.coltengineering.notification.model.NotificationResponse;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.repositoryerror.httperror.HttpErrorFactory;
import com.renlano.coltengineering.repositoryerror.localstorageerror.LocalStoreErrorFactory;
import com.renlano.coltengineering.tasks.actions.data.model.InstExecutionAdapter;
import com.renlano.coltengineering.tasks.actions.data.model.MaintExecutionAdapter;
import com.renlano.coltengineering.tasks.actions.data.model.SiteReportModel;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionInfo;
import com.renlano.coltengineering.tasks.actions.data.model.request.InstallationAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.MaintenanceAction;
import com.renlano.coltengineering.tasks.actions.data.model.response.InstallationActionRes;
import com.renlano.coltengineering.tasks.data.model.InstSiteReportValuesLocal;
import com.renlano.coltengineering.tasks.data.model.InstallationAttachments;
import com.renlano.coltengineering.tasks.data.model.InstallationNotes;
import com.renlano.coltengineering.tasks.data.model.MaintenanceAttachments;
import com.renlano.coltengineering.tasks.data.model.MaintenanceNotes;
import com.renlano.coltengineering.tasks.data.model.RaiseHelp;
import com.renlano.coltengineering.tasks.data.model.TaskOpenStatus;
import com.renlano.coltengineering.tasks.data.model.response.ActivityAssignRes;
import com.renlano.coltengineering.tasks.data.model.response.InstSiteReportValue;
import com.renlano.coltengineering.tasks.data.model.response.InstallationAttachment;
import com.renlano.coltengineering.tasks.data.model.response.InstallationNote;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceAttachment;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceNote;
import com.renlano.coltengineering.tasks.data.model.response.OcnUser;
import com.renlano.coltengineering.tasks.data.model.response.RelatedJobViewMoreResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskDetailsResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskMaintenanceDetails;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.enums.TaskStatus;
import com.renlano.coltengineering.tasks.filter.FilterQueryString;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 *
 * This repository class handles the behavior between the remote and local data source for all the maintenance and installation tasks.
 */

public class TaskDataRepository {
    /**
     * Set once by getInstance and never replaced, so every later caller gets the data sources
     * passed on the first call.
     */
    private static TaskDataRepository INSTANCE = null;

    /**
     * Every server call in this class goes through this source, whether it saves, syncs or loads.
     */
    private TaskRemoteDataSource remoteDataSource;
    /**
     * Serves as the cache for loaded tasks, notes, details and attachments, and as the queue of
     * action executions waiting for sync. It is also the only place this class reads and writes
     * site reports, task open status, action infos and site-report questions.
     */
    private TaskLocalDataSource localDataSource;

    /**
     * Fetches the task models from the remote data source for the given FilterQueryString.
     * On success each TaskModel is saved in the local datastore; on failure the locally stored tasks are returned.
     * @param token auth token
     * @param username user name of the current user
     * @param queryString FilterQueryString instance
     * @param callback status callback function
     */
    public void loadTasks(String token, String username, FilterQueryString queryString, RepoCallback<List<TaskModel>> callback) {
        // The caller's callback is wrapped so the remote list can be cached. The caller never gets
        // onFailure from this method, because a remote failure is answered through onSuccess.
        remoteDataSource.loadTasks(token, username, queryString, new RepoCallback<List<TaskModel>>() {
            @Override
            public void onSuccess(List<TaskModel> taskModels) {
                // The caller is answered before the caching loop runs, so code inside the caller's
                // onSuccess cannot count on these models being stored yet. taskModels must be
                // non-null, since size() is called on it.
                callback.onSuccess(taskModels);
                for (int i = 0; i < taskModels.size(); i++) {
                    // One insertTasks call is made per model. For example, a list of three tasks
                    // makes three separate inserts.
                    localDataSource.insertTasks(taskModels.get(i));
                }
            }

            @Override
            public void onFailure(RepositoryError error) {
                callback.onSuccess(localDataSource.getTasks());

            }
        });
    }
    /**
     * Loads a task model from the local store with the list of tasks.
     * @param jobId job ID of the task
     * @return returns the TaskModel.
     */
    public TaskModel loadTask(String jobId) {
        return localDataSource.getTask(jobId);
    }

    /**
     * Records an installation action locally, then sends it to the server. The request is turned
     * into JSON with Gson and wrapped in a TaskActionExecution keyed by job id, action id and
     * timestamp2, tagged with the installation request type. That row is inserted before the
     * remote call, so the action is kept even if the call fails. The caller always gets onSuccess:
     * the server's action when one comes back, otherwise the request itself with its status set to
     * SUCCESS.
     */
    public void saveInstallationAction(String token, InstallationAction action, RepoCallback<InstallationAction> callback) {

        String activityId = action.getJobId();
        int actionId = action.getActionId();
        Gson gson = new Gson();
        String jsonAction = gson.toJson(action);
        // syncInstallationAction and deleteInstallationAction pass these same three values, job
        // id, action id and timestamp2, to getExecutionByActionId to find this row again. Keep
        // them consistent.
        TaskActionExecution execution = new TaskActionExecution(activityId, actionId, action.getTimestamp2(), jsonAction);
        execution.setExecutionTime(action.getTimestamp2());
        execution.setTaskType(TaskRequestType.INSTALLATION.getValue());

        // The insert result is ignored, and the remote call below starts without waiting for the
        // insert to finish.
        localDataSource.insertExecutions(new RepoCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailure(RepositoryError error) {

            }
        }, execution);

        remoteDataSource.saveInstallationAction(token, action, new RepoCallback<InstallationAction>() {
            @Override
            public void onSuccess(InstallationAction serverAction) {
                // When the server returns null, the local update does not run. The caller is
                // answered as in onFailure, and the local copy keeps the request JSON in its
                // unsynced state.
                if (serverAction != null) {

                    Gson gson = new Gson();
                    String jsonAction = gson.toJson(serverAction);
                    // The execution object created above is changed in place: the server's JSON
                    // replaces the request JSON and the row is flagged synced before it is written
                    // back.
                    execution.setData(jsonAction);
                    execution.setSynced(true);

                    localDataSource.updateExecution(execution);
                    callback.onSuccess(serverAction);

                } else {
                    // The request object is changed, so the caller's own copy now reads SUCCESS
                    // even though the server returned nothing.
                    action.setStatus("SUCCESS");
                    callback.onSuccess(action);
                }

            }

            @Override
            public void onFailure(RepositoryError error) {
                action.setStatus("SUCCESS");
                callback.onSuccess(action);
            }
        });

    }

    /**
     * Works like saveInstallationAction, except the row is keyed by activity id instead of job id
     * and tagged with the maintenance request type. The caller again always receives onSuccess.
     */
    public void saveMaintenanceAction(String token, MaintenanceAction action, RepoCallback<MaintenanceAction> callback) {

        String activityId = action.getActivityId();
        int actionId = action.getActionId();
        Gson gson = new Gson();
        String jsonAction = gson.toJson(action);
        TaskActionExecution execution = new TaskActionExecution(activityId, actionId, action.getTimestamp2(), jsonAction);
        execution.setExecutionTime(action.getTimestamp2());
        execution.setTaskType(TaskRequestType.MAINTENANCE.getValue());


        localDataSource.insertExecutions(new RepoCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailure(RepositoryError error) {

            }
        }, execution);

        // The execution captured here is the same object handed to insertExecutions above, and
        // only the non-null branch updates it.
        remoteDataSource.saveMaintenanceAction(token, action, new RepoCallback<MaintenanceAction>() {

            @Override
            public void onSuccess(MaintenanceAction serverAction) {
                // When the server returns null, the local update does not run. The caller is
                // answered as in onFailure, and the local copy keeps the request JSON in its
                // unsynced state.
                if (serverAction != null) {

                    Gson gson = new Gson();
                    String jsonAction = gson.toJson(serverAction);
                    execution.setData(jsonAction);
                    execution.setSynced(true);
                    localDataSource.updateExecution(execution);
                    callback.onSuccess(serverAction);
                } else {
                    action.setStatus("SUCCESS");
                    callback.onSuccess(action);
                }
            }

            @Override
            public void onFailure(RepositoryError error) {
                action.setStatus("SUCCESS");
                callback.onSuccess(action);
            }
        });
    }

    /**
     * On success the caller gets the server list, and then the whole list is cached as one
     * InstallationNotes record under taskId. taskRef is only sent to the remote source and plays
     * no part in the cache key.
     */
    public void loadInstallationNotes(String auth, String taskId, String taskRef, RepoCallback<List<InstallationNote>> callback) {
        remoteDataSource.loadInstallationNotes(auth, taskId, taskRef, new RepoCallback<List<InstallationNote>>() {
            @Override
            public void onSuccess(List<InstallationNote> notes) {
                callback.onSuccess(notes);

                InstallationNotes installationNotes = new InstallationNotes();
                installationNotes.setJobId(taskId);
                installationNotes.setNotes(notes);
                localDataSource.insertInstallationNotes(installationNotes);
            }

            @Override
            public void onFailure(RepositoryError error) {
                InstallationNotes installationNotes = localDataSource.getInstallationNotes(taskId);
                if (installationNotes == null) {
                    // No notes came from the server and none are cached, so the caller gets a
                    // local-store error built with code 999. Every local fallback in this class
                    // uses that same code.
                    callback.onFailure(LocalStoreErrorFactory.createLocalStoreError(999));
                } else {
                    callback.onSuccess(installationNotes.getNotes());

                }
            }
        });
    }

    /**
     * Loads a job's installation details from the server and caches them together with the job's
     * downloaded attachments. On failure it serves both from the local store. The task argument is
     * only used to read its status, which decides whether the stored site report is dropped.
     */
    public void loadInstallationDetails(TaskModel task, String auth, String jobId, String jobReference, RepoCallback<TaskDetailsResponse> callback) {
        remoteDataSource.loadInstallationDetails(auth, jobId, jobReference, new RepoCallback<TaskDetailsResponse>() {
            @Override
            public void onSuccess(TaskDetailsResponse details) {
                // The caller is answered before jobId is set on the details, so the object the
                // caller holds gets its job id only after this returns.
                callback.onSuccess(details);
                details.setJobId(jobId);
                // The site report may only be dropped when the task's STATUSS matches NW_PLANNED,
                // ignoring case. It is then deleted if one exists for jobId and the local
                // executions include an action id from 1 to 4. getSTATUSS() must be non-null here.
                if(task.getSTATUSS().toLowerCase().equalsIgnoreCase(TaskStatus.NW_PLANNED.getValue().toLowerCase())) {
                    if (localDataSource.getSiteReport(jobId) != null) {

                        // The executions list is read from the local store up to three times: for
                        // the null check, the size check and the action test.
                        if (localDataSource.getExecutionsByTaskId(jobId) != null && localDataSource.getExecutionsByTaskId(jobId).size() > 0) {
                            if (isActionAvailable(localDataSource.getExecutionsByTaskId(jobId))) {
                                localDataSource.deleteSiteReport(jobId);
                            }

                        }
                    }

                }
                // The details, now carrying jobId, are stored only after the caller has been
                // answered.
                localDataSource.insertInstallationTaskDetails(details);

                // The attachment record built here takes the downloaded list from the server
                // details and always carries an empty uploaded list.
                // loadInstallationUploadedAttachments and the fallback below read this record
                // later.
                InstallationAttachments installationAttachments = new InstallationAttachments();
                installationAttachments.setJobId(jobId);
                installationAttachments.setDownloaded(details.getAttachment());
                installationAttachments.setUploaded(new ArrayList<InstallationAttachment>());

                localDataSource.insertInstallationAttachments(installationAttachments);


            }

            @Override
            public void onFailure(RepositoryError error) {
                TaskDetailsResponse details = localDataSource.getInstallationDetails(jobId);
                if (details == null) {
                    callback.onFailure(LocalStoreErrorFactory.createLocalStoreError(999));
                } else {
                    // The downloaded attachments are taken from the local store as well.
                    details.setAttachment(localDataSource.getInstallationAttachments(jobId).getDownloaded());
                    callback.onSuccess(details);

                }
            }
        });

    }

    /**
     * Returns true at the first execution whose action id is 1, 2, 3 or 4, and false for an empty
     * list. For example, ids [7, 3, 9] return true when 3 is reached, while [5, 6] return false.
     */
    private boolean isActionAvailable(List<TaskActionExecution> selectionTasksByTaskId) {

        for (TaskActionExecution e: selectionTasksByTaskId) {
            if(e.getActionId() == 1 || e.getActionId() == 2 || e.getActionId() == 3 || e.getActionId() == 4){
                return true;
            }
        }
        return false;
    }

    /**
     * On success the caller is answered twice. First it gets the executions built by
     * InstExecutionAdapter for jobId. Then, after the insert, it gets the list read back from the
     * local store for jobId. On failure the cached list is returned; an empty list counts as
     * success, and only a null list gives error 999.
     */
    public void loadInstallationActions(String auth, String jobId, RepoCallback<List<TaskActionExecution>> callback) {
        remoteDataSource.loadInstallationActions(auth, jobId, new RepoCallback<List<InstallationActionRes>>() {
            @Override
            public void onSuccess(List<InstallationActionRes> actions) {

                InstExecutionAdapter adapter = new InstExecutionAdapter(jobId, actions, true);

                callback.onSuccess(adapter.getActionExecutions());

                // toArray fills the array sized here. getActionExecutions is called three times in
                // this method, so all three calls must return the same content.
                TaskActionExecution[] executions = new TaskActionExecution[adapter.getActionExecutions().size()];
                executions = adapter.getActionExecutions().toArray(executions);

                // Synced executions for the job are cleared first, so the store mirrors the server
                // list. A local execution not yet synced for this job is kept.
                localDataSource.deleteExecutions(jobId);

                // The second answer depends on the insert reporting success. If the insert fails,
                // the caller keeps only the first list.
                localDataSource.insertExecutions(new RepoCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        callback.onSuccess(localDataSource.getExecutionsByTaskId(jobId));
                    }

                    @Override
                    public void onFailure(RepositoryError error) {
                    }
                }, executions);

            }

            @Override
            public void onFailure(RepositoryError error) {
                List<TaskActionExecution> actions = localDataSource.getExecutionsByTaskId(jobId);
                if (actions == null) {
                    callback.onFailure(LocalStoreErrorFactory.createLocalStoreError(999));
                } else {
                    callback.onSuccess(actions);

                }
            }
        });

    }

    /**
     * Reads only the local store and answers synchronously. type is passed straight to
     * getAllInfos.
     */
    public void loadActioninfo(String type, RepoCallback<List<TaskActionInfo>> callback) {
        callback.onSuccess(localDataSource.getAllInfos(type));
    }


    /**
     * Varargs: a call with no arguments passes an empty array on to insertInfo.
     */
    public void saveActionInfo(TaskActionInfo... taskActionInfos) {

        localDataSource.insertInfo(taskActionInfos);

    }

    /**
     * Notes are cached under activityId alone. ticketNumber only goes to the remote request, so
     * two tickets with the same activity id share one cache entry.
     */
    public void loadMaintenanceNotes(String auth, String activityId, String ticketNumber, RepoCallback<List<MaintenanceNote>> callback) {
        remoteDataSource.loadMaintenanceNotes(auth, activityId, ticketNumber, new RepoCallback<List<MaintenanceNote>>() {
            @Override
            public void onSuccess(List<MaintenanceNote> notes) {
                callback.onSuccess(notes);

                MaintenanceNotes mNotes = new MaintenanceNotes();
                mNotes.setActivityId(activityId);
                mNotes.setNotes(notes);
                localDataSource.insertMaintenanceNotes(mNotes);

            }

            @Override
            public void onFailure(RepositoryError error) {
                MaintenanceNotes notes = localDataSource.getMaintenanceNotes(activityId);
                if (notes == null) {
                    callback.onFailure(LocalStoreErrorFactory.createLocalStoreError(999));
                } else {
                    callback.onSuccess(notes.getNotes());
                }
            }
        });


    }

    /**
     * On success the details are cached, along with a new attachment record for activityCode whose
     * downloaded and uploaded lists are both empty. The two maintenance attachment loaders later
     * fill those lists through updateMaintDownAttach and updateMaintUpAttach. refNumber is only
     * sent to the remote source.
     */
    public void loadMaintenanceDetails(String auth, String activityCode, String refNumber, RepoCallback<TaskMaintenanceDetails> callback) {

        remoteDataSource.loadMaintenanceDetails(auth, activityCode, refNumber, new RepoCallback<TaskMaintenanceDetails>() {

            @Override
            public void onSuccess(TaskMaintenanceDetails details) {

                callback.onSuccess(details);
                localDataSource.insertMaintenanceTaskDetails(details);
                MaintenanceAttachments maintenanceAttachments = new MaintenanceAttachments();
                maintenanceAttachments.setActivityId(activityCode);
                maintenanceAttachments.setDownloaded(new ArrayList<>());
                maintenanceAttachments.setUploaded(new ArrayList<>());
                localDataSource.insertMaintenanceAttachments(maintenanceAttachments);
            }

            @Override
            public void onFailure(RepositoryError error) {
                TaskMaintenanceDetails details = localDataSource.getMaintenanceDetails(activityCode);

                if (details == null) {
                    callback.onFailure(LocalStoreErrorFactory.createLocalStoreError(999));
                } else {
                    callback.onSuccess(details);
                }
            }
        });


    }

    /**
     * Follows the same double-answer flow as loadInstallationActions. Here the adapter gets only
     * the server actions and the flag, with no id, and the local rows are cleared and read back
     * under activityId.
     */
    public void loadMaintenanceActions(String auth, String activityId, RepoCallback<List<TaskActionExecution>> callback) {
        remoteDataSource.loadMaintenanceActions(auth, activityId, new RepoCallback<List<MaintenanceAction>>() {
            @Override
            public void onSuccess(List<MaintenanceAction> actions) {


                MaintExecutionAdapter adapter = new MaintExecutionAdapter(actions, true);

                callback.onSuccess(adapter.getActionExecutions());

                TaskActionExecution[] executions = new TaskActionExecution[adapter.getActionExecutions().size()];
                executions = adapter.getActionExecutions().toArray(executions);

                // This clears the synced executions for the activity before inserting the server's
                // list. Ones not yet synced are kept.
                localDataSource.deleteExecutions(activityId);

                localDataSource.insertExecutions(new RepoCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        callback.onSuccess(localDataSource.getExecutionsByTaskId(activityId));

                    }

                    @Override
                    public void onFailure(RepositoryError error) {

                    }
                }, executions);


            }

            @Override
            public void onFailure(RepositoryError error) {
                List<TaskActionExecution> actions = localDataSource.getExecutionsByTaskId(activityId);
                if (actions == null) {
                    callback.onFailure(LocalStoreErrorFactory.createLocalStoreError(999));
                } else {
                    callback.onSuccess(actions);

                }
            }
        });
    }

    /**
     * Reads only the local record that loadInstallationDetails wrote, and answers synchronously
     * without contacting the server.
     */
    public void loadInstallationDownloadedAttachments(String auth, String jobId, RepoCallback<List<InstallationAttachment>> callback) {
        callback.onSuccess(localDataSource.getInstallationAttachments(jobId).getDownloaded());
    }

    /**
     * On success the server list goes to the caller, then is written into the activity's stored
     * record. On failure the downloaded list is taken from that record, or error 999 is returned
     * when no record exists.
     */
    public void loadMaintenanceDownloadedAttachments(String auth, String activityId, String refNumber, RepoCallback<List<MaintenanceAttachment>> callback) {
        remoteDataSource.loadMaintenanceDownloadAttachments(auth, activityId, refNumber, new RepoCallback<List<MaintenanceAttachment>>() {
            @Override
            public void onSuccess(List<MaintenanceAttachment> attachments) {
                callback.onSuccess(attachments);

                MaintenanceAttachments maintenanceAttachments = new MaintenanceAttachments();
                maintenanceAttachments.setActivityId(activityId);
                maintenanceAttachments.setDownloaded(attachments);
                // The record sets only the activity id and the downloaded list. It goes to
                // updateMaintDownAttach rather than an insert, so it writes into the record
                // created by loadMaintenanceDetails.
                localDataSource.updateMaintDownAttach(maintenanceAttachments);

            }

            @Override
            public void onFailure(RepositoryError error) {
                MaintenanceAttachments attachments = localDataSource.getMaintenanceAttachments(activityId);

                if (attachments == null) {
                    callback.onFailure(LocalStoreErrorFactory.createLocalStoreError(999));
                } else {
                    callback.onSuccess(attachments.getDownloaded());
                }


            }
        });
    }

    /**
     * Mirrors loadMaintenanceDownloadedAttachments for the uploaded list. A record carrying only
     * the uploaded list is passed to updateMaintUpAttach, and the fallback returns the cached
     * uploaded list.
     */
    public void loadMaintenanceUploadedAttachments(String auth, String activityId, RepoCallback<List<MaintenanceAttachment>> callback) {
        remoteDataSource.loadMaintenanceUploadedAttachments(auth, activityId, new RepoCallback<List<MaintenanceAttachment>>() {
            @Override
            public void onSuccess(List<MaintenanceAttachment> attachments) {
                callback.onSuccess(attachments);
                MaintenanceAttachments maintenanceAttachments = new MaintenanceAttachments();
                maintenanceAttachments.setActivityId(activityId);
                maintenanceAttachments.setUploaded(attachments);
                localDataSource.updateMaintUpAttach(maintenanceAttachments);

            }

            @Override
            public void onFailure(RepositoryError error) {
                MaintenanceAttachments attachments = localDataSource.getMaintenanceAttachments(activityId);

                if (attachments == null) {
                    callback.onFailure(LocalStoreErrorFactory.createLocalStoreError(999));
                } else {
                    callback.onSuccess(attachments.getUploaded());
                }
            }
        });

    }

    /**
     * Same flow for installation jobs. The uploaded list is written through updateInstUpAttach
     * into the record that loadInstallationDetails created, and the fallback reads that record's
     * uploaded list.
     */
    public void loadInstallationUploadedAttachments(String auth, String jobId, RepoCallback<List<InstallationAttachment>> callback) {
        remoteDataSource.loadInstallationUploadedAttachments(auth, jobId, new RepoCallback<List<InstallationAttachment>>() {
            @Override
            public void onSuccess(List<InstallationAttachment> attachments) {
                callback.onSuccess(attachments);
                InstallationAttachments installationAttachments = new InstallationAttachments();
                installationAttachments.setJobId(jobId);
                installationAttachments.setUploaded(attachments);
                localDataSource.updateInstUpAttach(installationAttachments);

            }

            @Override
            public void onFailure(RepositoryError error) {
                InstallationAttachments attachments = localDataSource.getInstallationAttachments(jobId);

                if (attachments == null) {
                    callback.onFailure(LocalStoreErrorFactory.createLocalStoreError(999));
                } else {
                    callback.onSuccess(attachments.getUploaded());
                }


            }
        });

    }

    /**
     * Passes the call through with no caching. A remote failure is forwarded unchanged, so there
     * is no local fallback here.
     */
    public void loadInstallationAttachment(String auth, String fileId, String fileName, RepoCallback<InstallationAttachment> callback) {

        remoteDataSource.loadInstallationAttachment(auth, fileId, fileName, new RepoCallback<InstallationAttachment>() {
            @Override
            public void onSuccess(InstallationAttachment attachments) {
                callback.onSuccess(attachments);
            }

            @Override
            public void onFailure(RepositoryError error) {
                callback.onFailure(error);

            }
        });
    }

    /**
     * Delegates directly. The caller's callback receives the remote result as it is.
     */
    public void assignActivity(String auth, String requestBody, RepoCallback<ActivityAssignRes> callback) {
        remoteDataSource.assignActivity(auth, requestBody, callback);
    }

    /**
     * Delegates directly with the caller's callback and caches nothing.
     */
    public void loadOcnUsers(String auth, List<String> ocnList, RepoCallback<List<OcnUser>> callback) {
        remoteDataSource.loadOcnUsers(auth, ocnList, callback);
    }

    /**
     * Checks only the local store and makes no remote call. It returns true exactly when cached
     * details exist for jobId.
     */
    public boolean isInstallationDetailsAvailable(String jobId) {
        TaskDetailsResponse details = localDataSource.getInstallationDetails(jobId);
        return (details != null);
    }

    /**
     * Local-only check: true when maintenance details are cached for activityId.
     */
    public boolean isMaintenancenDetailsAvailable(String activityId) {
        TaskMaintenanceDetails details = localDataSource.getMaintenanceDetails(activityId);
        return (details != null);
    }

    public List<TaskActionExecution> getUnsyncedActions() {
        return localDataSource.getUnSyncedActions();
    }

    /**
     * Re-sends a stored maintenance action. Unlike saveMaintenanceAction, nothing is written
     * before the call, and errors reach the caller. A null server result becomes an
     * HttpErrorFactory error with code 999, and a remote failure is forwarded as it is.
     */
    public void syncMaintenanceAction(String auth, MaintenanceAction action, RepoCallback<MaintenanceAction> callback) {

        remoteDataSource.saveMaintenanceAction(auth, action, new RepoCallback<MaintenanceAction>() {
            @Override
            public void onSuccess(MaintenanceAction serverAction) {
                if (serverAction != null) {

                    Gson gson = new Gson();
                    // The server action is turned into JSON before the lookup, so the lookup
                    // result only decides whether that JSON is stored.
                    String jsonAction = gson.toJson(serverAction);

                    // The local row is looked up by activity id, action id and time. If there is none,
                    // the server result is still reported as success, and nothing is written
                    // locally.
                    TaskActionExecution execution = localDataSource.getExecutionByActionId(action.getActivityId(), action.getActionId(), action.getTimestamp2());
                    if (execution == null) {
                        callback.onSuccess(serverAction);
                        return;
                    }

                    execution.setData(jsonAction);
                    // Flipping the synced flag on the existing row is what takes it off the
                    // unsynced set returned by getUnsyncedActions.
                    execution.setSynced(true);

                    localDataSource.updateExecution(execution);
                    callback.onSuccess(serverAction);

                } else {
                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                }

            }


            @Override
            public void onFailure(RepositoryError error) {
                callback.onFailure(error);
            }
        });

    }

    /**
     * Installation counterpart of syncMaintenanceAction. The row is found by job id instead of
     * activity id, and it has the same error handling: code 999 for a null server result, the
     * remote error passed through otherwise.
     */
    public void syncInstallationAction(String auth, InstallationAction action, RepoCallback<InstallationAction> callback) {

        remoteDataSource.saveInstallationAction(auth, action, new RepoCallback<InstallationAction>() {
            @Override
            public void onSuccess(InstallationAction serverAction) {

                if (serverAction != null) {

                    Gson gson = new Gson();
                    String jsonAction = gson.toJson(serverAction);

                    // The local row is looked up by job id, action id and time. If there is none, the
                    // server result is still reported as success without any local write.
                    TaskActionExecution execution = localDataSource.getExecutionByActionId(action.getJobId(), action.getActionId(), action.getTimestamp2());
                    if (execution == null) {
                        callback.onSuccess(serverAction);
                        return;
                    }

                    execution.setData(jsonAction);
                    execution.setSynced(true);

                    localDataSource.updateExecution(execution);
                    callback.onSuccess(serverAction);

                } else {
                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                }

            }


            @Override
            public void onFailure(RepositoryError error) {
                callback.onFailure(error);
            }
        });

    }


    /**
     * Delegates directly. The raw ResponseBody goes to the caller without any local handling.
     */
    public void raiseHelpQuery(String auth, RaiseHelp request, RepoCallback<ResponseBody> callback) {
        remoteDataSource.raiseHelpQuery(auth, request, callback);
    }

    /**
     * Removes only the local execution row found by job id, action id and timestamp2. No server
     * call is made.
     */
    public void deleteInstallationAction(String authToken, InstallationAction request) {
        TaskActionExecution execution = localDataSource.getExecutionByActionId(request.getJobId(), request.getActionId(), request.getTimestamp2());
        localDataSource.deleteExecution(execution);
    }

    /**
     * Maintenance counterpart: the row is located by activity id, action id and timestamp2, and
     * only local data is touched.
     */
    public void deleteMaintenanceAction(String authToken, MaintenanceAction request) {
        TaskActionExecution execution = localDataSource.getExecutionByActionId(request.getActivityId(), request.getActionId(), request.getTimestamp2());
        localDataSource.deleteExecution(execution);
    }

    /**
     * Serves site-report values from the cached questions for jobId when possible, and otherwise
     * fetches them from the server. For example, a cached map with success values and action
     * "SUCCESS" answers at once, while a missing map or a null list goes to the remote source.
     */
    public void loadInstSiteReportValues(String token, String jobId, String jobRef, String action, RepoCallback<List<InstSiteReportValue>> callback) {
        List<InstSiteReportValue> values = null;
        boolean isInfoMissing = false;

        InstSiteReportValuesLocal map = localDataSource.getInstReportQuestions(jobId);
        if (map != null) {
            // The match is case-sensitive and needs a non-null action whenever a cached map
            // exists. Any other string, such as "success", leaves values null and falls through to
            // the remote call.
            if (action.equals("SUCCESS")) {
                values = map.getSuccessValues();
            } else if (action.equals("FAILURE")) {
                values = map.getFailureValues();
            }
            if (values == null) {
                isInfoMissing = true;
            }
        } else {
            isInfoMissing = true;
        }

        if (!isInfoMissing) {
            callback.onSuccess(values);
        } else {
            // The caller's callback goes straight to the remote source, so values fetched here are
            // not cached. Only loadAndSaveInstSRQuestions stores them.
            remoteDataSource.loadInstallationSiteReportValues(token, jobId, jobRef, action, callback);
        }

    }


    /**
     * this method should be called for loading the Inst site report first questions.
     * once loaded the questions are saved locally
     *
     * @param token  auth token
     * @param jobId  job ID of the current selected task.
     * @param jobRef job reference of the selected task.
     */
    public void loadAndSaveInstSRQuestions(String token, String jobId, String jobRef) {

        // The local record is filled in two steps and inserted only once both lists are set.
        InstSiteReportValuesLocal instSiteReportValuesLocal = new InstSiteReportValuesLocal(jobId);
        remoteDataSource.loadInstallationSiteReportValues(token, jobId, jobRef, "SUCCESS", new RepoCallback<List<InstSiteReportValue>>() {
            @Override
            public void onSuccess(List<InstSiteReportValue> values) {
                instSiteReportValuesLocal.setSuccessValues(values);
                // The FAILURE request is nested, so it starts only after the SUCCESS request
                // succeeds.
                remoteDataSource.loadInstallationSiteReportValues(token, jobId, jobRef, "FAILURE", new RepoCallback<List<InstSiteReportValue>>() {
                    @Override
                    public void onSuccess(List<InstSiteReportValue> values) {
                        instSiteReportValuesLocal.setFailureValues(values);
                        // This is the only insert in the chain. If either request fails, nothing
                        // is stored and nothing is reported, because both onFailure handlers are
                        // empty.
                        localDataSource.insertInstSiteReportQuestions(instSiteReportValuesLocal);
                    }

                    @Override
                    public void onFailure(RepositoryError error) {
                    }
                });

            }

            @Override
            public void onFailure(RepositoryError error) {

            }
        });
    }


    /**
     * Private, so instances come only from getInstance.
     */
    private TaskDataRepository(TaskRemoteDataSource remoteDataSource, TaskLocalDataSource localDataSource) {
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
    }

    /**
     * Creates the instance on the first call only. The sources passed on any later call are
     * ignored, and the existing instance is returned.
     */
    public static TaskDataRepository getInstance(TaskRemoteDataSource remoteDataSource, TaskLocalDataSource localDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new TaskDataRepository(remoteDataSource, localDataSource);
        }
        return INSTANCE;
    }

    /**
     * Fire-and-forget: both the response and any error are discarded, so the caller cannot tell
     * whether the token was sent.
     */
    public void sendNotificationToken(String token, NotificationRequest request) {
        remoteDataSource.sendNotificationToken(token, request, new RepoCallback<NotificationResponse>() {

            @Override
            public void onSuccess(NotificationResponse response) {

            }

            @Override
            public void onFailure(RepositoryError error) {

            }
        });
    }

    /**
     * Unlike sendNotificationToken, this passes the caller's callback through, so the result
     * reaches the caller.
     */
    public void registerForNotifications(String token, NotificationRequest request, RepoCallback<NotificationResponse> callback) {
        remoteDataSource.registerForNotifications(token, request, callback);
    }

    /**
     * Delegates directly and returns the remote status through the caller's callback.
     */
    public void getNotificationServiceStatus(String token, NotificationRequest request, RepoCallback<NotificationResponse> callback) {
        remoteDataSource.getNotificationServiceStatus(token, request, callback);
    }

    /**
     * Site reports are kept only in the local store. This is the same record that
     * loadInstallationDetails may delete for planned jobs.
     */
    public void saveSiteReport(SiteReportModel reportModel) {
        localDataSource.insertSiteReport(reportModel);
    }

    public SiteReportModel getSiteReport(String jobId) {
        return localDataSource.getSiteReport(jobId);
    }

    /**
     * Performs the same deletion that loadInstallationDetails triggers when a planned job already
     * has its first actions recorded.
     */
    public void deleteSiteReport(String jobId) {
        localDataSource.deleteSiteReport(jobId);
    }

    /**
     * Open status is local-only data and is never sent to the server by this class.
     */
    public void insertTaskOpenStatus(TaskOpenStatus taskOpenStatus) {
        localDataSource.insertTaskOpenStatus(taskOpenStatus);
    }

    public void updateTaskOpened(TaskOpenStatus taskOpenStatus) {
        localDataSource.updateTaskOpened(taskOpenStatus);
    }

    /**
     * Looks up the open status by the whole TaskModel rather than by an id.
     */
    public TaskOpenStatus getTaskOpenStatus(TaskModel task) {
        return localDataSource.getTaskOpenStatus(task);
    }

    /**
     * Delegates directly with no caching, so it has no offline fallback.
     */
    public void loadMaintAttachmentDetails(String token, String attachmentId, String activityId, String ticketNumber, RepoCallback<MaintenanceAttachment> callback) {
        remoteDataSource.loadMaintenanceAttachmentDetails(token, attachmentId, activityId, ticketNumber, callback);
    }

    /**
     * Delegates the file download. The String result passes to the caller unchanged.
     */
    public void downloadMaintAttachmentFile(String token, String attachmentId, String activityId, String ticketNumber, RepoCallback<String> callback) {
        remoteDataSource.downloadMaintenanceAttachmentFile(token, attachmentId, activityId, ticketNumber, callback);
    }

    /**
     * Linked jobs come only from the server. Unlike loadTasks, they are not stored in the local
     * task table.
     */
    public void loadInstLinkedJobs(String token, String orderNumber,
                                   RepoCallback<List<TaskModel>> callback) {
        remoteDataSource.loadInstLinkedJobs(token, orderNumber, callback);
    }

    public void loadMaintLinkedJobs(String token, String ticketNumber,
                                   RepoCallback<List<TaskModel>> callback) {
        remoteDataSource.loadMaintLinkedJobs(token, ticketNumber, callback);
    }

    /**
     * Search results are also remote-only. Unlike loadTasks, they have no local fallback and are
     * not cached.
     */
    public void searchTasks(String token, FilterQueryString queryString, RepoCallback<List<TaskModel>> callback) {
        remoteDataSource.searchTasks(token, queryString, callback);
    }

    /**
     * Delegates directly. The caller's callback receives the server response or error as it is.
     */
    public void loadRelatedJobViewMore(String token, String jobReference, RepoCallback<RelatedJobViewMoreResponse> repoCallback) {
        remoteDataSource.loadRelatedJobViewMore(token, jobReference, repoCallback);
    }
}
