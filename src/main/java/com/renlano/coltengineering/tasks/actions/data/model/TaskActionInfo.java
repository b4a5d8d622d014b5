package com.renlano.coltengineering.tasks.actions.data.model;

/**
 * An action offered for a category of task, the Room row of table TaskActionInfo, keyed by
 * category and action id.
 */
public class TaskActionInfo {

    private int actionId;
    private String category;

    /**
     * There are no setters. Changing the action id or category means building a new row.
     */
    public TaskActionInfo(int actionId, String category) {
        this.actionId = actionId;
        this.category = category;
    }

    public int getActionId() {
        return actionId;
    }

    public String getCategory() {
        return category;
    }
}
