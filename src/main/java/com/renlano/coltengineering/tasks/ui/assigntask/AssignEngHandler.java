/*
 * Turns a task's engineer id fields into an AssignedEngineers holder, and that holder into a list
 * of ActivityAssignee request entries. parseAssignees reads the primary id and the comma-separated
 * secondary ids from the TaskModel given at construction. createAssigneeRequest tags each id with
 * that same task's id and a role string of "primary" or "secondary".
 */
package com.renlano.coltengineering.tasks.ui.assigntask;

import com.renlano.coltengineering.tasks.data.model.ActivityAssignee;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssignEngHandler {

    private TaskModel taskModel;

    public AssignEngHandler(TaskModel taskModel) {
        this.taskModel = taskModel;
    }

    /**
     * Returns null when the task has no primary engineer id, so callers must check before passing
     * the result to createAssigneeRequest; otherwise the secondary list is never null, only empty.
     */
    public AssignedEngineers parseAssignees() {
        AssignedEngineers assignedEngineers = null;
        if (taskModel.getENGINEERIDS() != null) {
            assignedEngineers = new AssignedEngineers();
            assignedEngineers.setPrimaryUser(taskModel.getENGINEERIDS());

            if (taskModel.getSecEngineerId() != null) {

                List<String> secondaryList;
                // "a,b" splits to ["a","b"], with any spaces kept, and Arrays.asList gives a
                // fixed-size list, so adding to it later throws; a single id without a comma goes
                // into a growable ArrayList instead.
                if (taskModel.getSecEngineerId().contains(",")) {
                    String[] userArray = taskModel.getSecEngineerId().split(",");
                    secondaryList = Arrays.asList(userArray);
                } else {
                    secondaryList = new ArrayList<>();
                    secondaryList.add(taskModel.getSecEngineerId());
                }
                assignedEngineers.setSecondaryUsers(secondaryList);
            } else {
                assignedEngineers.setSecondaryUsers(new ArrayList<>());
            }
        }

        return assignedEngineers;
    }

    /**
     * The primary entry is always first, followed by the secondaries in list order; a null
     * argument throws NullPointerException.
     */
    public List<ActivityAssignee> createAssigneeRequest(AssignedEngineers assignedEngineers) {
        List<ActivityAssignee> activityAssigneeList = new ArrayList<>();
        activityAssigneeList.add(new ActivityAssignee(assignedEngineers.getPrimaryUser(), taskModel.getId(), "primary"));

        if (assignedEngineers.getSecondaryUsers() != null) {
            for (int i = 0; i < assignedEngineers.getSecondaryUsers().size(); i++) {
                activityAssigneeList.add(new ActivityAssignee(assignedEngineers.getSecondaryUsers().get(i), taskModel.getId(), "secondary"));
            }
        }

        return activityAssigneeList;
    }
}
