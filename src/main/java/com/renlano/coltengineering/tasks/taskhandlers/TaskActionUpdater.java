/*
 * Turns executed task actions, each identified by an integer id, into progress-step states and
 * timestamps held by a TaskActionManager. updateTaskActionOnUi replays a whole history: it keeps
 * the latest execution per action id, sorts the result with ActionComparator and applies each
 * entry in that order. After the replay, installation tasks whose status is neither planned nor in
 * progress have all six steps disabled through the ActionPopUp. updateActionData applies one newly
 * executed action. The reached-site, left-site and attachments-loaded flags, the manager's stored
 * times and the shared Calendar persist across calls on one instance.
 */
package com.renlano.coltengineering.tasks.taskhandlers;

import android.content.Context;
import android.text.TextUtils;

import com.renlano.coltengineering.custom.stepprogressview.Step;
import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.enums.TaskStatus;
import com.renlano.coltengineering.tasks.filter.ActionComparator;
import com.renlano.coltengineering.tasks.ui.TaskActionManager;
import com.renlano.coltengineering.tasks.ui.dialogs.ActionPopUp;
import com.renlano.coltengineering.utility.AppUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class TaskActionUpdater {

    // <editor-fold defaultstate="collapsed" desc="Variables">
    private Context context;
    /**
     * Used only by makeStepsInActive, which disables steps by their step numbers.
     */
    private ActionPopUp actionPopUp;
    /**
     * The six progress steps; the action cases activate a step and later mark it and every earlier
     * step completed.
     */
    private Step stepEta, stepStartTravel, stepReachSite, stepAttachments, stepSiteReport, stepJobCompleted;
    private TaskActionsView taskActionsView;
    /**
     * Each flag is only ever set from false to true within an instance; mReachedSite stops
     * forceStepsActive from re-activating the ETA step.
     */
    private boolean mReachedSite = false, mLeftSite = false;
    /**
     * Makes the replay request uploaded attachments at most once, unless the setter resets it to
     * false.
     */
    private boolean hasLoadedUploadedAttachments;
    private TaskModel mSelectedTaskModel;
    private TaskActionManager mTaskActionMgr;
    /**
     * Scratch calendar reused by every case: each parsed time is written into it just before
     * formatting, so after a call it holds the last formatted time.
     */
    private Calendar mCalender;
    /**
     * Applied when parsing execution times for display and storage; removeDuplicates parses
     * without it because it only compares two times.
     */
    private TimeZone mTimeZone;
    //</editor-fold>

    public TaskActionUpdater() {
    }

    /**
     * The step views are passed in directly, while context, task model, manager, calendar, time
     * zone and view callbacks are read from taskActionObjects once, here.
     */
    public TaskActionUpdater(TaskActionObjects taskActionObjects, ActionPopUp actionPopUp,
                             Step stepEta,
                             Step stepStartTravel,
                             Step stepReachSite,
                             Step stepAttachments,
                             Step stepSiteReport,
                             Step stepJobCompleted) {
        // <editor-fold defaultstate="collapsed" desc="Assignment of param">
        this.actionPopUp = actionPopUp;
        this.stepEta = stepEta;
        this.stepStartTravel = stepStartTravel;
        this.stepReachSite = stepReachSite;
        this.stepAttachments = stepAttachments;
        this.stepSiteReport = stepSiteReport;
        this.stepJobCompleted = stepJobCompleted;
        this.context = taskActionObjects.getContext();
        this.mSelectedTaskModel = taskActionObjects.getSelectedTaskModel();
        this.mTaskActionMgr = taskActionObjects.getTaskActionMgr();
        this.mCalender = taskActionObjects.getCalender();
        this.mTimeZone = taskActionObjects.getTimeZone();
        this.taskActionsView = taskActionObjects.getTaskActionsView();
        //</editor-fold>
    }

    /*
    Applies a single executed action to the step views
     */
    public void updateActionData(int executionId, String executionTime, String content) {
        // Ids come in pairs handled identically (1/10, 2/11, 3/12, 4/13, 6/15, 7/16, 8/17); 20
        // only refreshes the hold status, and any other id, including 5 and 14, does nothing here.
        switch (executionId) {
            case 1:
            case 10:
                try {
                    // executionTime must match dd-MM-yyyy HH:mm:ss in mTimeZone; the millis are
                    // stored on the manager and then shown in 24-hour form.
                    long milliseconds = AppUtils.getMillisFromDate("dd-MM-yyyy HH:mm:ss", executionTime, mTimeZone);
                    // Unlike the replay path, the new time overwrites the stored one even when it
                    // is earlier.
                    mTaskActionMgr.setExpectedTimeToReachCustomer(milliseconds);
                    mCalender.setTimeInMillis(milliseconds);
                    stepEta.getCustomView().updateData(AppUtils.getStringTimeIn24Hrs(mCalender));
                } catch (ParseException e) {
                    // A parse failure only blanks the step text; the steps below are still
                    // activated.
                    stepEta.getCustomView().updateData("");
                }
                stepEta.active();
                stepStartTravel.active();
                break;

            case 2:
            case 11:
                try {
                    long milliseconds = AppUtils.getMillisFromDate("dd-MM-yyyy HH:mm:ss", executionTime, mTimeZone);
                    mTaskActionMgr.setStartTravelTime(milliseconds);
                    mCalender.setTimeInMillis(milliseconds);
                    stepStartTravel.getCustomView().updateData(AppUtils.getStringTimeIn24Hrs(mCalender));

                } catch (ParseException e) {
                    stepStartTravel.getCustomView().updateData("");
                }
                stepStartTravel.active();
                stepReachSite.active();
                break;

            case 3:
            case 12:
                // The first delay action only raises the manager's flag and sets the reason; any
                // later one, with the flag already set, also calls setReachedTime.
                if (mTaskActionMgr.isDelayFromAction()) {
                    taskActionsView.setReachedDelay(content);
                    taskActionsView.setReachedTime();
                } else {
                    mTaskActionMgr.setDelayFromAction(true);
                    taskActionsView.setReachedDelay(content);
                }

                break;

            case 4:
            case 13:
                try {
                    long milliseconds = AppUtils.getMillisFromDate("dd-MM-yyyy HH:mm:ss", executionTime, mTimeZone);
                    mTaskActionMgr.setReachedSiteTime(milliseconds);
                    mCalender.setTimeInMillis(milliseconds);
                    stepReachSite.getCustomView().updateData(AppUtils.getStringTimeIn24Hrs(mCalender));
                } catch (ParseException e) {
                    stepReachSite.getCustomView().updateData("");
                }
                //Reached site complete all previous
                mReachedSite = true;
                stepEta.completed();
                stepStartTravel.completed();
                stepReachSite.completed();
                stepSiteReport.active();
                stepSiteReport.active();
                stepJobCompleted.active();
                break;


            case 6:
            case 15:
                try {
                    long milliseconds = AppUtils.getMillisFromDate("dd-MM-yyyy HH:mm:ss", executionTime, mTimeZone);
                    mTaskActionMgr.setLeftSiteTime(milliseconds);
                    mCalender.setTimeInMillis(milliseconds);
                    stepJobCompleted.getCustomView().updateData(AppUtils.getStringTimeIn24Hrs(mCalender));

                } catch (ParseException e) {
                    stepJobCompleted.getCustomView().updateData("");
                }
                // The only case in this method that changes the manager's current state.
                mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.LEFT_SITE);
                //Left side complete all previous
                stepEta.completed();
                stepStartTravel.completed();
                stepReachSite.completed();
                stepAttachments.completed();
                stepSiteReport.completed();
                stepJobCompleted.completed();
                mLeftSite = true;
                // Leaving the site completes all six steps, including attachments and site report.
                taskActionsView.hideDemarcationPointOption();

                break;

            case 7:
            case 16:
                taskActionsView.setJobDelay(content);
                break;

            case 8:
            case 17:
                // Attachments are completed and the site-report view is updated with true, without
                // touching any stored time.
                stepAttachments.completed(); // at returned from site attachment is completed
                stepSiteReport.getCustomView().updateData(true);

                break;

            case 20:
                taskActionsView.updateHoldStatus();
                break;
        }
    }

    /*
    * Below method will remove duplicate
    * duplicate means just find the action with changed action time with excation id is same
    */
    public List<TaskActionExecution> removeDuplicates(List<TaskActionExecution> taskActions) {
        // For each actionId, keeps the entry with the latest execution time; entries with an empty
        // time are dropped. Example: two id-2 entries one second apart keep the later one, equal
        // times keep the first seen, and if either time fails to parse the stored entry stays.
        Map<Integer, TaskActionExecution> filteredMap = new HashMap<>();

        for (int i = 0; i < taskActions.size(); i++) {
            TaskActionExecution taskActionExecution = taskActions.get(i);
            //verify execution time is not empty
            if (!TextUtils.isEmpty(taskActionExecution.getExecutionTime())) {
                //Verify against actionid
                if (filteredMap.get(taskActionExecution.getActionId()) != null) {
                    // fetch existing action
                    try {
                        //Parse current action
                        long milliseconds = AppUtils.getMillisFromDate("dd-MM-yyyy HH:mm:ss", taskActionExecution.getExecutionTime());
                        // parse saved actions
                        long existingMilliSeconds = AppUtils.getMillisFromDate("dd-MM-yyyy HH:mm:ss", filteredMap.get(taskActionExecution.getActionId()).getExecutionTime());
                        // Strictly greater, so a duplicate with an identical time never replaces
                        // the stored one.
                        if (milliseconds > existingMilliSeconds) {
                            filteredMap.put(taskActionExecution.getActionId(), taskActionExecution);
                        }
                    } catch (ParseException e) {
                        //Do nothing
                    }
                } else {
                    filteredMap.put(taskActionExecution.getActionId(), taskActionExecution);
                }
            }
        }
        // The caller's list is cleared and refilled in place, so it must be mutable, and the same
        // object is returned.
        taskActions.clear();
        // HashMap iteration order is unspecified, so the rebuilt list is in no useful order until
        // the caller sorts it.
        Iterator it = filteredMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            taskActions.add((TaskActionExecution) pair.getValue());
            it.remove();
        }
        return taskActions;
    }

    public void updateTaskActionOnUi(final List<TaskActionExecution> taskActions) {
        // Land to Make Active the top stepper
        stepEta.active();
        // The return value is ignored because the list itself is rewritten.
        removeDuplicates(taskActions);

        // Order matters: later cases mark earlier steps completed and overwrite the current state,
        // so the final state comes from the last action in comparator order.
        Collections.sort(taskActions, new ActionComparator());
        boolean isScheduled = false;

        for (int i = 0; i < taskActions.size(); i++) {
            TaskActionExecution taskActionExecution = taskActions.get(i);

            //verify execution time is not empty
            if (!TextUtils.isEmpty(taskActionExecution.getExecutionTime())) {
                //verify which action id it is
                switch (taskActionExecution.getActionId()) {
                    case 1:
                    case 10:
                        try {
                            long milliseconds = AppUtils.getMillisFromDate("dd-MM-yyyy HH:mm:ss", taskActionExecution.getExecutionTime(), mTimeZone);
                            // A stored value of 0 means unset; otherwise only a later time
                            // replaces it. Example: stored 1000 and parsed 900 leave the stored
                            // time and the step text unchanged, yet the steps below are still
                            // activated.
                            long lastSetMilliseconds = mTaskActionMgr.getExpectedTimeToReachCustomer();
                            if (lastSetMilliseconds == 0 || milliseconds > lastSetMilliseconds) {
                                mTaskActionMgr.setExpectedTimeToReachCustomer(milliseconds);
                                mCalender.setTimeInMillis(milliseconds);
                                stepEta.getCustomView().updateData(AppUtils.getStringTimeIn24Hrs(mCalender));
                            }

                        } catch (ParseException e) {
                            stepEta.getCustomView().updateData("");

                        }
                        // The state is set even when the time was not newer or failed to parse.
                        mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.EXPECTED_TIME_TO_REACH_CUSTOMER);
                        stepEta.active();
                        stepStartTravel.active();

                        break;

                    case 2:
                    case 11:
                        try {
                            long milliseconds = AppUtils.getMillisFromDate("dd-MM-yyyy HH:mm:ss", taskActionExecution.getExecutionTime(), mTimeZone);
                            long lastSetMilliseconds = mTaskActionMgr.getStartTravelTime();
                            if (lastSetMilliseconds == 0 || milliseconds > lastSetMilliseconds) {
                                mTaskActionMgr.setStartTravelTime(milliseconds);
                                mCalender.setTimeInMillis(milliseconds);
                                stepStartTravel.getCustomView().updateData(AppUtils.getStringTimeIn24Hrs(mCalender));

                            }
                        } catch (ParseException e) {
                            stepStartTravel.getCustomView().updateData("");
                        }
                        mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.START_TRAVEL);
                        stepStartTravel.active();
                        stepReachSite.active();

                        break;

                    case 3:
                    case 12:
                        // Unlike updateActionData, replaying a delay only sets the reason; it
                        // neither raises the delay flag nor calls setReachedTime.
                        taskActionsView.setReachedDelay(taskActionExecution.getContent());

                        break;

                    case 4:
                    case 13:
                        try {
                            long milliseconds = AppUtils.getMillisFromDate("dd-MM-yyyy HH:mm:ss", taskActionExecution.getExecutionTime(), mTimeZone);
                            long lastSetMilliseconds = mTaskActionMgr.getReachedSiteTime();
                            if (lastSetMilliseconds == 0 || milliseconds > lastSetMilliseconds) {
                                mTaskActionMgr.setReachedSiteTime(milliseconds);
                                mCalender.setTimeInMillis(milliseconds);
                                stepReachSite.getCustomView().updateData(AppUtils.getStringTimeIn24Hrs(mCalender));
                            }
                        } catch (ParseException e) {
                            stepReachSite.getCustomView().updateData("");
                        }
                        // The call icon and IVR are shown only when the history is replayed, not
                        // in updateActionData.
                        taskActionsView.showCallIcon();
                        taskActionsView.showIVR();

                        //Reached site complete all previous
                        mReachedSite = true;
                        stepEta.completed();
                        stepStartTravel.completed();
                        stepReachSite.completed();
                        stepSiteReport.active();
                        stepJobCompleted.active();

                        break;

                    // Ids 5 and 14 are handled only here; the flag makes repeated attachment
                    // actions request the uploaded attachments once.
                    case 5:
                    case 14:
                        mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.ADD_ATTACHMENTS);

                        if (!hasLoadedUploadedAttachments) {
                            hasLoadedUploadedAttachments = true;
                            taskActionsView.shouldLoadUploadedAttachments();
                        }

                        break;

                    case 6:
                    case 15:
                        try {
                            long milliseconds = AppUtils.getMillisFromDate("dd-MM-yyyy HH:mm:ss", taskActionExecution.getExecutionTime(), mTimeZone);
                            long lastSetMilliseconds = mTaskActionMgr.getLeftSiteTime();
                            if (lastSetMilliseconds == 0 || milliseconds > lastSetMilliseconds) {
                                mTaskActionMgr.setLeftSiteTime(milliseconds);
                                mCalender.setTimeInMillis(milliseconds);
                                stepJobCompleted.getCustomView().updateData(AppUtils.getStringTimeIn24Hrs(mCalender));
                            }
                        } catch (ParseException e) {
                            stepJobCompleted.getCustomView().updateData("");
                        }
                        // Same completion path as in updateActionData, but with the newer-time
                        // check applied to the left-site time.
                        mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.LEFT_SITE);
                        //Left side complete all previous
                        stepEta.completed();
                        stepStartTravel.completed();
                        stepReachSite.completed();
                        stepAttachments.completed();
                        stepSiteReport.completed();
                        stepJobCompleted.completed();
                        mLeftSite = true;
                        taskActionsView.hideDemarcationPointOption();

                        break;

                    case 7:
                    case 16:
                        taskActionsView.setJobDelay(taskActionExecution.getContent());
                        break;


                    case 8:
                    case 17:
                        // The state is set to closure notes, but the attachments step is not
                        // completed, unlike updateActionData.
                        mTaskActionMgr.setCurrentState(TaskActionManager.TaskState.CLOSURE_NOTES);
                        stepSiteReport.getCustomView().updateData(true);

                        break;
                }
            }
        }

        String status = mSelectedTaskModel.getSTATUSS();
        // The status is compared case-insensitively against the planned and in-progress values;
        // either one counts as scheduled.
        isScheduled = status.toLowerCase().equals(TaskStatus.NW_PLANNED.getValue().toLowerCase()) || status.toLowerCase().equals(TaskStatus.IP_IN_PROGRESS.getValue().toLowerCase()) ? true : false;

        // Only installation tasks are affected; other request types keep whatever step states the
        // replay produced.
        if (mSelectedTaskModel.getREQUESTTYPES().equals(TaskRequestType.INSTALLATION.getValue()))
            if (!isScheduled) makeStepsInActive();

    }

    /**
     * The first three steps are disabled directly, while the last three get setCanBeDisabled(true)
     * before disableStep is called on them.
     */
    public void makeStepsInActive() {
        actionPopUp.disableStep(stepEta.getStepNumber());
        actionPopUp.disableStep(stepStartTravel.getStepNumber());
        actionPopUp.disableStep(stepReachSite.getStepNumber());

        stepAttachments.setCanBeDisabled(true);
        actionPopUp.disableStep(stepAttachments.getStepNumber());
        stepSiteReport.setCanBeDisabled(true);
        actionPopUp.disableStep(stepSiteReport.getStepNumber());
        stepJobCompleted.setCanBeDisabled(true);
        actionPopUp.disableStep(stepJobCompleted.getStepNumber());
    }

    public void makeStepsActive() {
        // Delegates to the view, which decides which actions to load to re-enable the steps.
        taskActionsView.loadActionsToMakeStepsActive();

    }

    public void forceStepsActive() {
        // Only maintenance tasks qualify, and only until a reach-site action has been applied on
        // this instance.
        if (mSelectedTaskModel.getREQUESTTYPES().equals(TaskRequestType.MAINTENANCE.getValue()) && !mReachedSite) {
            stepEta.active();
        }
    }

    /**
     * Getters and Setters
     */
    public boolean isHasLoadedUploadedAttachments() {
        return hasLoadedUploadedAttachments;
    }

    public void setHasLoadedUploadedAttachments(boolean hasLoadedUploadedAttachments) {
        this.hasLoadedUploadedAttachments = hasLoadedUploadedAttachments;
    }



}
