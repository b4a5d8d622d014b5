/*
 * Builds one TaskActionExecution per installation action, in list order. Each is keyed by the
 * given task id, the action's id and getTimestamp2, with data set to the action's full Gson JSON,
 * plus its content, the installation task type and the caller's synced flag.
 */
package com.renlano.coltengineering.tasks.actions.data.model;

import com.google.gson.Gson;
import com.renlano.coltengineering.tasks.actions.data.model.response.InstallationActionRes;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns an installation job's action history into executions, stored like the app's own.
 */
public class InstExecutionAdapter {

    private final List<TaskActionExecution> actionExecutions = new ArrayList<>();

    public InstExecutionAdapter(String taskId, List<InstallationActionRes> actions, boolean synced) {
        Gson gson = new Gson();
        for (InstallationActionRes action : actions) {
            TaskActionExecution execution = new TaskActionExecution(taskId, action.getActionId(),
                    action.getTimestamp2(), gson.toJson(action));
            execution.setTaskType(TaskRequestType.INSTALLATION.getValue());
            execution.setContent(action.getContent());
            execution.setSynced(synced);
            actionExecutions.add(execution);
        }
    }

    /**
     * Returns the list itself, not a copy; an empty input gives an empty list.
     */
    public List<TaskActionExecution> getActionExecutions() {
        return actionExecutions;
    }
}
