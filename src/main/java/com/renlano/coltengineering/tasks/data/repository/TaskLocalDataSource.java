/*
 * Keeps task data on the device: one lazily created instance wraps the Room DAOs from AppDatabase
 * and forwards each data call to one of them. Writes are queued as AsyncTask jobs. The default
 * execute runs these one at a time, in submission order, on a background thread, so each write
 * method returns before the row is stored. Only insertExecutions reports completion, through its
 * callback on the main thread. Reads and the three delete methods run synchronously on the
 * caller's thread, so a read or delete issued straight after a queued write can run before that
 * write and miss it.
 */
package com.renlano.coltengineering.tasks.data.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.renlano.coltengineering.database.AppDatabase;
import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.tasks.actions.data.dao.TaskActionExecutionDao;
import com.renlano.coltengineering.tasks.actions.data.dao.TaskActionInfoDao;
import com.renlano.coltengineering.tasks.actions.data.model.SiteReportModel;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionInfo;
import com.renlano.coltengineering.tasks.data.dao.TaskAttachmentsDao;
import com.renlano.coltengineering.tasks.data.dao.TaskDao;
import com.renlano.coltengineering.tasks.data.dao.TaskDetailsDao;
import com.renlano.coltengineering.tasks.data.dao.TaskNotesDao;
import com.renlano.coltengineering.tasks.data.model.InstSiteReportValuesLocal;
import com.renlano.coltengineering.tasks.data.model.InstallationAttachments;
import com.renlano.coltengineering.tasks.data.model.InstallationNotes;
import com.renlano.coltengineering.tasks.data.model.MaintenanceAttachments;
import com.renlano.coltengineering.tasks.data.model.MaintenanceNotes;
import com.renlano.coltengineering.tasks.data.model.TaskOpenStatus;
import com.renlano.coltengineering.tasks.data.model.response.TaskDetailsResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskMaintenanceDetails;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;

import java.util.List;

public class TaskLocalDataSource {

    /**
     * Cached shared instance, set on the first getInstance call and cleared only by destroy.
     */
    private static TaskLocalDataSource INSTANCE;
    /**
     * Every DAO field comes from the one AppDatabase obtained in the constructor and stays fixed
     * for the life of the instance.
     */
    private TaskDao mTaskDao;
    private TaskDetailsDao mTaskDetailsDao;
    private TaskActionInfoDao mInfoDao;
    private TaskActionExecutionDao mExecutionDao;
    private TaskAttachmentsDao mAttachmentDao;
    private TaskNotesDao mNotesDao;
    private Application application;

    /**
     * While a cached instance exists, the application argument is ignored, so a different
     * Application passed later has no effect until destroy runs.
     */
    public static TaskLocalDataSource getInstance(Application application) {
        if (INSTANCE == null) {
            INSTANCE = new TaskLocalDataSource(application);
        }
        return INSTANCE;
    }

    private TaskLocalDataSource(Application application) {

        this.application = application;
        // All six DAOs are taken here once; the inner job classes receive these same objects
        // rather than asking the database again.
        AppDatabase db = AppDatabase.getInstance(application);
        mTaskDao = db.taskDao();
        mTaskDetailsDao = db.taskDetailsDao();
        mInfoDao = db.taskActionInfoDao();
        mExecutionDao = db.taskActionExecutionDao();
        mAttachmentDao = db.taskAttachmentsDao();
        mNotesDao = db.taskNotesDao();
    }

    /**
     * Drops only the cached reference: code already holding the old instance keeps using it, and
     * the next getInstance builds a new one with fresh DAO references.
     */
    public static void destroy() {

        INSTANCE = null;
    }

    public void insertInstSiteReportQuestions(InstSiteReportValuesLocal instSiteReportValuesResponse) {

        // Returns at once and the row is written later on the background executor, so
        // getInstReportQuestions called right away may not see it.
        new insertInstReportQuestionsAsyncTask(mTaskDetailsDao).execute(instSiteReportValuesResponse);
    }

    public InstSiteReportValuesLocal getInstReportQuestions(String jobId) {

        // Synchronous query on the calling thread, keyed by job id; this is the read side of
        // insertInstSiteReportQuestions.
        return mTaskDetailsDao.getInstReportQuestions(jobId);
    }

    public TaskOpenStatus getTaskOpenStatus(TaskModel task) {

        // Only the task's id is used for the lookup; a null task throws NullPointerException
        // before the DAO is reached.
        return mTaskDao.getTaskOpenStatus(task.getId());
    }

    public void updateTaskOpened(TaskOpenStatus taskOpenStatus) {
        // Queued write. This method and insertTaskOpenStatus share the same serial executor, so an
        // insert queued first is stored before this update runs.
        new updateTaskOpenedAsyncTask(mTaskDao).execute(taskOpenStatus);
    }


    public void insertTaskOpenStatus(TaskOpenStatus taskOpenStatus) {
        new insertTaskOpenedAsyncTask(mTaskDao).execute(taskOpenStatus);
    }

    public void insertSiteReport(SiteReportModel siteReportModel) {

        // The background job deletes the task's stored report before inserting this one, so the
        // new report replaces the old one rather than sitting beside it.
        new insertSiteReportAsyncTask(mExecutionDao).execute((siteReportModel));
    }

    public SiteReportModel getSiteReport(String taskId) {

        return mExecutionDao.getSiteReport(taskId);
    }

    public void deleteSiteReport(String taskId) {

        // Runs immediately on the caller's thread, unlike insertSiteReport. If an insert is still
        // queued, it runs afterwards and stores a report again.
        mExecutionDao.deleteSiteReport(taskId);
    }

    public void insertTasks(TaskModel... tasks) {

        // The whole array goes to the DAO in one call; calling with no arguments passes an empty
        // array.
        new insertTaskAsyncTask(mTaskDao).execute(tasks);
    }

    List<TaskModel> getTasks() {

        return mTaskDao.getTasks();
    }

    List<TaskModel> getTasksByQuery(SupportSQLiteQuery query) {

        // The caller builds the whole query and it is passed to the DAO unchanged; nothing here
        // checks what it selects.
        return mTaskDao.getTasksByQuery(query);
    }

    TaskModel getTask(String id) {

        // Synchronous single-row lookup by id on the caller's thread.
        return mTaskDao.getTask(id);
    }

    public void insertInstallationTaskDetails(TaskDetailsResponse taskModel) {

        // Queued; the background job writes element zero of its argument array, which is this one
        // response.
        new insertInstallationDetailsAsyncTask(mTaskDetailsDao).execute(taskModel);
    }

    TaskDetailsResponse getInstallationDetails(String jobId) {

        return mTaskDetailsDao.getInstallationDetails(jobId);
    }

    public void insertInstallationAttachments(InstallationAttachments installationAttachments) {

        // Queued insert. The update methods below address a stored row by job id, so they act on
        // what this insert stored only once it has run.
        new insertInstAttachAsyncTask(mAttachmentDao).execute(installationAttachments);
    }

    public void updateInstDownAttach(InstallationAttachments installationAttachments) {

        // Only the job id and the downloaded value are read from the argument; every other field
        // is ignored.
        new updateInstDownAttachAsyncTask(mAttachmentDao).execute(installationAttachments);
    }

    public void updateInstUpAttach(InstallationAttachments installationAttachments) {

        // Only the job id and the uploaded value are read. It is queued on the same executor, so
        // it lands after any earlier insertInstallationAttachments.
        new updateInstUpAttachAsyncTask(mAttachmentDao).execute(installationAttachments);
    }

    public InstallationAttachments getInstallationAttachments(String jobId) {

        // Keyed by job id; the maintenance attachments below are keyed by activity id instead.
        return mAttachmentDao.getInstAttachments(jobId);
    }

    public void insertMaintenanceTaskDetails(TaskMaintenanceDetails taskModel) {

        // Queued; mirrors insertInstallationTaskDetails but calls insertMaintenanceDetails on the
        // same DAO.
        new insertMaintenanceDetailsAsyncTask(mTaskDetailsDao).execute(taskModel);
    }

    TaskMaintenanceDetails getMaintenanceDetails(String jobId) {

        return mTaskDetailsDao.getMaintenanceDetails(jobId);
    }

    public void insertMaintenanceAttachments(MaintenanceAttachments maintenanceAttachments) {

        new insertMaintAttachAsyncTask(mAttachmentDao).execute(maintenanceAttachments);
    }

    public void updateMaintDownAttach(MaintenanceAttachments maintenanceAttachments) {

        // Reads only the activity id and the downloaded value from the argument.
        new updateMaintDownAttachAsyncTask(mAttachmentDao).execute(maintenanceAttachments);
    }

    public void updateMaintUpAttach(MaintenanceAttachments maintenanceAttachments) {

        // Reads only the activity id and the uploaded value from the argument.
        new updateMaintUpAttachAsyncTask(mAttachmentDao).execute(maintenanceAttachments);
    }

    public MaintenanceAttachments getMaintenanceAttachments(String activityId) {

        return mAttachmentDao.getMaintAttachments(activityId);
    }

    public void insertInstallationNotes(InstallationNotes installationNotes) {

        // Queued insert of one notes object; getInstallationNotes reads by job id synchronously,
        // so it can miss notes still waiting in the queue.
        new insertInstNotesAsyncTask(mNotesDao).execute(installationNotes);
    }

    public InstallationNotes getInstallationNotes(String jobId) {

        return mNotesDao.getInstNotesByJobId(jobId);
    }

    public void insertMaintenanceNotes(MaintenanceNotes maintenanceNotes) {

        // Same flow as the installation notes, but read back by activity id.
        new insertMaintNotesAsyncTask(mNotesDao).execute(maintenanceNotes);
    }

    public MaintenanceNotes getMaintenanceNotes(String activityId) {

        return mNotesDao.getMaintNotesByActivityId(activityId);
    }

    void insertInfo(TaskActionInfo... info) {

        // All given infos go to the DAO together in one insertInfos call.
        new insertInfoAsyncTask(mInfoDao).execute(info);
    }

    List<TaskActionInfo> getAllInfos(String cat) {

        // Synchronous; cat is passed to getAll unchanged.
        return mInfoDao.getAll(cat);
    }

    /**
     * callback must be non-null, because onPostExecute calls it on the main thread once the whole
     * array has been inserted. If the insert throws, onPostExecute is never reached and callback
     * hears nothing.
     */
    void insertExecutions(RepoCallback<String> callback, TaskActionExecution... execution) {

        new insertExecutionAsyncTask(callback, mExecutionDao).execute(execution);
    }

    /**
     * Passes only the execution time, the row's ExecutionId, to the DAO. Every other field of the
     * execution is unused.
     */
    void updateExecution(TaskActionExecution execution) {

        // Queued behind any earlier insertExecutions on the same serial executor, so an update
        // issued right after an insert applies after it.
        new updateExecutionAsyncTask(mExecutionDao).execute(execution);
    }

    void deleteExecution(TaskActionExecution execution) {

        // Synchronous delete matched on task id, action id and execution time, the same triple
        // getExecutionByActionId uses to pick one row. If the matching insert is still queued,
        // this delete can run before it.
        mExecutionDao.deleteActionExecution(execution.getTaskId(), execution.getActionId(), execution.getExecutionTime());
    }

    /**
     * Removes every synced execution of the task, synchronously on the caller's thread. Those not
     * yet synced stay for ActionsWorker.
     */
    void deleteExecutions(String taskId) {

        mExecutionDao.deleteActionExecutions(taskId);
    }

    List<TaskActionExecution> getAllExecutions() {

        return mExecutionDao.getAll();
    }

    List<TaskActionExecution> getExecutionsByTaskId(String taskId) {

        // Synchronous; this is also the list that getExecutionByActionId scans.
        return mExecutionDao.getActionsByTask(taskId);
    }

    /**
     * The task's row of this action stored at this execution time, or null. A task may hold several
     * rows of one action, such as two comments.
     */
    TaskActionExecution getExecutionByActionId(String taskId, int actionId, String executionTime) {

        // Linear scan over the task's rows; the first row matching both keys wins. Example: for
        // rows (action 3, time A) and (action 3, time B), asking for action 3 at B skips the first
        // row and returns the second.
        for (TaskActionExecution execution : mExecutionDao.getActionsByTask(taskId)) {
            // equals is called on the stored time, so a stored null time throws
            // NullPointerException, while a null executionTime argument simply never matches.
            if (execution.getActionId() == actionId && execution.getExecutionTime().equals(executionTime))
                return execution;
        }
        return null;
    }

    List<TaskActionExecution> getUnSyncedActions() {

        // Synchronous; which rows count as unsynced is decided by the DAO query.
        return mExecutionDao.getUnSyncedActions();
    }

    /**
     * Static nested class holding only a DAO, so a queued job keeps no reference to the outer
     * instance; every job class below follows this pattern.
     */
    private static class insertTaskAsyncTask extends AsyncTask<TaskModel, Void, Void> {

        private TaskDao mAsyncTaskDao;

        insertTaskAsyncTask(TaskDao Dao) {

            mAsyncTaskDao = Dao;
        }

        @Override
        protected Void doInBackground(final TaskModel... taskModels) {

            // Inserts the full varargs array, unlike most jobs below, which use only element zero.
            mAsyncTaskDao.insertTasks(taskModels);
            return null;
        }

    }

    private static class updateTaskOpenedAsyncTask extends AsyncTask<TaskOpenStatus, Void, Void> {

        private TaskDao mAsyncTaskDao;

        updateTaskOpenedAsyncTask(TaskDao Dao) {

            mAsyncTaskDao = Dao;
        }

        @Override
        protected Void doInBackground(final TaskOpenStatus... taskOpenStatuses) {

            // Only the first status is written. Extra arguments are ignored, and an empty call
            // would throw ArrayIndexOutOfBoundsException here.
            mAsyncTaskDao.updateTaskOpened(taskOpenStatuses[0]);
            return null;
        }

    }

    private static class insertTaskOpenedAsyncTask extends AsyncTask<TaskOpenStatus, Void, Void> {

        private TaskDao mAsyncTaskDao;

        insertTaskOpenedAsyncTask(TaskDao Dao) {

            mAsyncTaskDao = Dao;
        }

        @Override
        protected Void doInBackground(final TaskOpenStatus... taskOpenStatuses) {

            // Element zero only, as in updateTaskOpenedAsyncTask.
            mAsyncTaskDao.insertTaskOpenStatus(taskOpenStatuses[0]);
            return null;
        }

    }

    private static class insertInstallationDetailsAsyncTask extends AsyncTask<TaskDetailsResponse, Void, Void> {

        private TaskDetailsDao mAsyncTaskDetailsDao;

        insertInstallationDetailsAsyncTask(TaskDetailsDao taskDetailsDao) {

            mAsyncTaskDetailsDao = taskDetailsDao;
        }

        @Override
        protected Void doInBackground(final TaskDetailsResponse... taskModels) {

            mAsyncTaskDetailsDao.insertInstallationDetails(taskModels[0]);
            return null;
        }

    }

    private static class insertInstReportQuestionsAsyncTask extends AsyncTask<InstSiteReportValuesLocal, Void, Void> {

        private TaskDetailsDao mAsyncTaskDao;

        insertInstReportQuestionsAsyncTask(TaskDetailsDao taskDetailsDao) {

            mAsyncTaskDao = taskDetailsDao;
        }

        @Override
        protected Void doInBackground(final InstSiteReportValuesLocal... instSiteReportValuesLocals) {

            mAsyncTaskDao.insertInstSiteReportQuestions(instSiteReportValuesLocals[0]);
            return null;
        }

    }

    private static class insertInstAttachAsyncTask extends AsyncTask<InstallationAttachments, Void, Void> {

        private TaskAttachmentsDao mAsyncTaskDao;

        insertInstAttachAsyncTask(TaskAttachmentsDao Dao) {

            mAsyncTaskDao = Dao;
        }

        @Override
        protected Void doInBackground(final InstallationAttachments... executions) {

            mAsyncTaskDao.insertInstallationAttachments(executions[0]);
            return null;
        }
    }

    private static class updateInstDownAttachAsyncTask extends AsyncTask<InstallationAttachments, Void, Void> {

        private TaskAttachmentsDao mAsyncTaskDao;

        updateInstDownAttachAsyncTask(TaskAttachmentsDao Dao) {

            mAsyncTaskDao = Dao;
        }

        @Override
        protected Void doInBackground(final InstallationAttachments... executions) {

            // Reads two fields of element zero; a null element throws NullPointerException on the
            // background thread.
            mAsyncTaskDao.updateInstDownloaded(executions[0].getJobId(), executions[0].getDownloaded());
            return null;
        }

    }

    private static class updateInstUpAttachAsyncTask extends AsyncTask<InstallationAttachments, Void, Void> {

        private TaskAttachmentsDao mAsyncTaskDao;

        updateInstUpAttachAsyncTask(TaskAttachmentsDao Dao) {

            mAsyncTaskDao = Dao;
        }

        @Override
        protected Void doInBackground(final InstallationAttachments... executions) {

            mAsyncTaskDao.updateInstUploaded(executions[0].getJobId(), executions[0].getUploaded());
            return null;
        }

    }

    private static class insertMaintAttachAsyncTask extends AsyncTask<MaintenanceAttachments, Void, Void> {

        private TaskAttachmentsDao mAsyncTaskDao;

        insertMaintAttachAsyncTask(TaskAttachmentsDao Dao) {

            mAsyncTaskDao = Dao;
        }

        @Override
        protected Void doInBackground(final MaintenanceAttachments... executions) {

            mAsyncTaskDao.insertMaintenanceAttachments(executions[0]);
            return null;
        }

    }

    private static class updateMaintDownAttachAsyncTask extends AsyncTask<MaintenanceAttachments, Void, Void> {

        private TaskAttachmentsDao mAsyncTaskDao;

        updateMaintDownAttachAsyncTask(TaskAttachmentsDao Dao) {

            mAsyncTaskDao = Dao;
        }

        @Override
        protected Void doInBackground(final MaintenanceAttachments... executions) {

            mAsyncTaskDao.updateMaintDownloaded(executions[0].getActivityId(), executions[0].getDownloaded());
            return null;
        }

    }

    private static class updateMaintUpAttachAsyncTask extends AsyncTask<MaintenanceAttachments, Void, Void> {

        private TaskAttachmentsDao mAsyncTaskDao;

        updateMaintUpAttachAsyncTask(TaskAttachmentsDao Dao) {

            mAsyncTaskDao = Dao;
        }

        @Override
        protected Void doInBackground(final MaintenanceAttachments... executions) {

            mAsyncTaskDao.updateMaintUploaded(executions[0].getActivityId(), executions[0].getUploaded());
            return null;
        }

    }

    private static class insertInstNotesAsyncTask extends AsyncTask<InstallationNotes, Void, Void> {

        private TaskNotesDao mAsyncTaskDao;

        insertInstNotesAsyncTask(TaskNotesDao Dao) {

            mAsyncTaskDao = Dao;
        }

        @Override
        protected Void doInBackground(final InstallationNotes... executions) {

            mAsyncTaskDao.insertInstNotes(executions[0]);
            return null;
        }

    }

    private static class insertMaintNotesAsyncTask extends AsyncTask<MaintenanceNotes, Void, Void> {

        private TaskNotesDao mAsyncTaskDao;

        insertMaintNotesAsyncTask(TaskNotesDao Dao) {

            mAsyncTaskDao = Dao;
        }

        @Override
        protected Void doInBackground(final MaintenanceNotes... executions) {

            mAsyncTaskDao.insertMaintNotes(executions[0]);
            return null;
        }

    }

    private static class insertMaintenanceDetailsAsyncTask extends AsyncTask<TaskMaintenanceDetails, Void, Void> {

        private TaskDetailsDao mAsyncTaskDetailsDao;

        insertMaintenanceDetailsAsyncTask(TaskDetailsDao taskDetailsDao) {

            mAsyncTaskDetailsDao = taskDetailsDao;
        }

        @Override
        protected Void doInBackground(final TaskMaintenanceDetails... taskModels) {

            mAsyncTaskDetailsDao.insertMaintenanceDetails(taskModels[0]);
            return null;
        }

    }

    private static class insertSiteReportAsyncTask extends AsyncTask<SiteReportModel, Void, Void> {

        private TaskActionExecutionDao mAsyncTaskDao;

        insertSiteReportAsyncTask(TaskActionExecutionDao Dao) {

            mAsyncTaskDao = Dao;
        }

        @Override
        protected Void doInBackground(final SiteReportModel... model) {

            // The delete runs first so the insert replaces the task's report, and both calls run
            // in order on this one background thread. If insertSiteReport throws, the delete has
            // already taken effect.
            mAsyncTaskDao.deleteSiteReport(model[0].getTaskId());
            mAsyncTaskDao.insertSiteReport(model[0]);
            return null;
        }

    }

    private static class insertInfoAsyncTask extends AsyncTask<TaskActionInfo, Void, Void> {

        private TaskActionInfoDao mAsyncTaskDao;

        insertInfoAsyncTask(TaskActionInfoDao Dao) {

            mAsyncTaskDao = Dao;
        }

        @Override
        protected Void doInBackground(final TaskActionInfo... infos) {

            mAsyncTaskDao.insertInfos(infos);
            return null;
        }

    }

    private static class insertExecutionAsyncTask extends AsyncTask<TaskActionExecution, Void, Void> {

        private TaskActionExecutionDao mAsyncTaskDao;
        /**
         * Invoked only from onPostExecute, never from the background thread.
         */
        private RepoCallback<String> callback;

        insertExecutionAsyncTask(RepoCallback<String> callback, TaskActionExecutionDao Dao) {

            mAsyncTaskDao = Dao;
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(final TaskActionExecution... executions) {

            // One DAO call for the whole array; completion is signalled only after it returns.
            mAsyncTaskDao.insertActionExecutions(executions);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Sends a fixed string, so no ids or counts of inserted rows reach the caller.
            callback.onSuccess("Done");
        }
    }

    private static class updateExecutionAsyncTask extends AsyncTask<TaskActionExecution, Void, Void> {

        private TaskActionExecutionDao mAsyncTaskDao;

        updateExecutionAsyncTask(TaskActionExecutionDao Dao) {

            mAsyncTaskDao = Dao;
        }

        @Override
        protected Void doInBackground(final TaskActionExecution... executions) {

            // Every row with this execution time is marked synced.
            mAsyncTaskDao.updateActionExecution(executions[0].getExecutionTime());
            return null;
        }

    }
}
