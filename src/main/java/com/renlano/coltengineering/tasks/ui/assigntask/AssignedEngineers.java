/*
 * Holds the primary engineer id and the list of secondary engineer ids for one task.
 * AssignEngHandler.parseAssignees fills it, and the assignee request is built from it.
 */
package com.renlano.coltengineering.tasks.ui.assigntask;

import com.renlano.coltengineering.tasks.data.model.response.OcnUser;

import java.util.List;

public class AssignedEngineers {
    private String primaryUser;
    /**
     * May be a fixed-size list when parsed from a comma-separated field.
     */
    private List<String> secondaryUsers;
    private OcnUser primaryOcnUser;

    public String getPrimaryUser() {
        return primaryUser;
    }

    public void setPrimaryUser(String primaryUser) {
        this.primaryUser = primaryUser;
    }

    public List<String> getSecondaryUsers() {
        return secondaryUsers;
    }

    public void setSecondaryUsers(List<String> secondaryUsers) {
        this.secondaryUsers = secondaryUsers;
    }

}
