/*
 * Builds one TaskActionExecution per maintenance action, in list order, taking the task id from
 * each action's own activity id rather than from a parameter. Data is the action serialized by
 * Gson, with its content, the maintenance task type and the same synced flag on every row.
 */
package com.renlano.coltengineering.tasks.actions.data.model;

import com.google.gson.Gson;
import com.renlano.coltengineering.tasks.actions.data.model.request.MaintenanceAction;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a maintenance activity's action history into executions, stored like the app's own.
 */
public class MaintExecutionAdapter {

    private final List<TaskActionExecution> actionExecutions = new ArrayList<>();

    public MaintExecutionAdapter(List<MaintenanceAction> actions, boolean synced) {
        Gson gson = new Gson();
        for (MaintenanceAction action : actions) {
            TaskActionExecution execution = new TaskActionExecution(action.getActivityId(), action.getActionId(),
                    action.getTimestamp2(), gson.toJson(action));
            execution.setTaskType(TaskRequestType.MAINTENANCE.getValue());
            execution.setContent(action.getContent());
            execution.setSynced(synced);
            actionExecutions.add(execution);
        }
    }

    /**
     * Returns the internal list, so changes to it change this adapter's result.
     */
    public List<TaskActionExecution> getActionExecutions() {
        return actionExecutions;
    }
}
