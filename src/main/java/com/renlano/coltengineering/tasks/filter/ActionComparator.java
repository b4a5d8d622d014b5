/*
 * Sorts TaskActionExecution objects by ascending action id, returning the difference of the two
 * ids as the comparison result.
 */
package com.renlano.coltengineering.tasks.filter;

import com.renlano.coltengineering.tasks.actions.data.model.TaskActionExecution;

import java.util.Comparator;

public class ActionComparator implements Comparator<TaskActionExecution> {

    @Override
    public int compare(TaskActionExecution o1, TaskActionExecution o2) {
        return o1.getActionId() - o2.getActionId();
    }

}
