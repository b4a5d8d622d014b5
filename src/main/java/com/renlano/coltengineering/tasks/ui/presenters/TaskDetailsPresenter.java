/*
 * Declares the operations a task details screen can ask for. These cover loading a task's details,
 * notes, actions, attachments and site report questions with a token, and recording field actions
 * on behalf of a user at a moment given in milliseconds. Those actions include accepting,
 * travelling, reaching and leaving a site, reporting delays and uploading a demarcation image.
 */
package com.renlano.coltengineering.tasks.ui.presenters;

import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.tasks.actions.data.model.SiteReportModel;
import com.renlano.coltengineering.tasks.data.model.UploadFileModel;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;

public interface TaskDetailsPresenter {
    void loadDetails(String token, TaskModel task);

    void loadNotes(String token, TaskModel task);

    void loadActions(String token, TaskModel task, boolean refresh);

    void setRefresh(boolean isRefresh);

    void loadUploadedAttachments(String token, TaskModel task);

    void loadDownloadedAttachments(String token, TaskModel task);

    void assignActivity(User appUser, String task);

    void reachedSite(User appUser, TaskModel task, long dateInMills);

    void loadSiteReportQuestions(String token, TaskModel task);

    /**
     * acceptTask and holdOnTask are the only methods declared to throw a checked Exception, so
     * callers must catch or propagate it.
     */
    void acceptTask(User appUser, TaskModel task,
                    String actionName, long dateInMills) throws Exception;

    void generateSiteReport(User appUser, TaskModel task,
                            SiteReportModel siteReportModel, long dateInMills);

    void holdOnTask(User appUser, TaskModel task,
                    String actionName, long dateInMills) throws Exception;

    void startTravel(User appUser, TaskModel task, long dateInMills);

    void leftSite(User appUser, TaskModel task, String actionName, long dateInMills);

    void enterExpectedTime(User appUser, TaskModel task, long dateInMills);

    void delayInJobCompletion(User appUser, TaskModel task,
                              String actionName, long dateInMills);

    void delayInReachingSite(User appUser, TaskModel task,
                             String actionName, long dateInMills);

    void uploadDemarcationImage(User appUser, TaskModel task, UploadFileModel file, long dateInMills);

}
