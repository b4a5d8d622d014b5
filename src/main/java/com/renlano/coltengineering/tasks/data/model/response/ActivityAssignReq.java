/*
 * Carries a list of ActivityAssignee entries; the list starts null and is set and returned as the
 * same reference.
 */
package com.renlano.coltengineering.tasks.data.model.response;

import com.renlano.coltengineering.tasks.data.model.ActivityAssignee;

import java.util.List;

public class ActivityAssignReq {

    private List<ActivityAssignee> assignees;

    public List<ActivityAssignee> getAssignees() {
        return assignees;
    }

    public void setAssignees(List<ActivityAssignee> assignees) {
        this.assignees = assignees;
    }
}
