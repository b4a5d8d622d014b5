/*
 * Groups the context, action manager, calendar, time zone, actions view and selected task that
 * task-action code needs, so they travel as one argument. Every field is set in the constructor
 * and can be replaced through a setter. References are stored and returned as given, so all
 * holders share the same Calendar and TaskModel objects.
 */
package com.renlano.coltengineering.tasks.taskhandlers;

import android.content.Context;

import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.ui.TaskActionManager;

import java.util.Calendar;
import java.util.TimeZone;

public class TaskActionObjects {
    private Context context;
    private TaskActionManager taskActionMgr;
    private Calendar calender;
    private TimeZone timeZone;
    private TaskActionsView taskActionsView;
    private TaskModel selectedTaskModel;

    /**
     * No argument is checked; a null is stored as passed and comes back from its getter.
     */
    public TaskActionObjects(Context context, TaskActionManager taskActionMgr, Calendar calender,
                             TimeZone timeZone, TaskActionsView taskActionsView,
                             TaskModel selectedTaskModel) {
        this.context = context;
        this.taskActionMgr = taskActionMgr;
        this.calender = calender;
        this.timeZone = timeZone;
        this.taskActionsView = taskActionsView;
        this.selectedTaskModel = selectedTaskModel;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public TaskActionManager getTaskActionMgr() {
        return taskActionMgr;
    }

    public void setTaskActionMgr(TaskActionManager taskActionMgr) {
        this.taskActionMgr = taskActionMgr;
    }

    public Calendar getCalender() {
        return calender;
    }

    /**
     * Replaces the stored reference only; anyone who already read the old Calendar keeps using it.
     */
    public void setCalender(Calendar calender) {
        this.calender = calender;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public TaskActionsView getTaskActionsView() {
        return taskActionsView;
    }

    public void setTaskActionsView(TaskActionsView taskActionsView) {
        this.taskActionsView = taskActionsView;
    }

    public TaskModel getSelectedTaskModel() {
        return selectedTaskModel;
    }

    /**
     * Swapping the selected task here changes what every holder of this object sees from the
     * getter.
     */
    public void setSelectedTaskModel(TaskModel selectedTaskModel) {
        this.selectedTaskModel = selectedTaskModel;
    }

}
