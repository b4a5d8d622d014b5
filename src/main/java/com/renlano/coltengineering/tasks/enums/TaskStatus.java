/*
 * Lists task states, each paired with a text value. TaskFilteryQueryMgr places these texts in the
 * STATUS_s filter, turning spaces into %20 for most of them, so NW_NOT_STARTED becomes
 * Not%20Started in the query.
 */
package com.renlano.coltengineering.tasks.enums;

public enum TaskStatus {

    NW_NEW("New"),
    NW_ACK("Acknowledged"),
    NW_NOT_STARTED("Not Started"),
    NW_PLANNED("Planned"),
    NW_PRE__PLANNED("Pre-Planned"),
    NW_TO_BE_PLANNED("To be planned"),
    IP_EN_ROUTE("En Route"),
    IP_IN_PROGRESS("In Progress"),
    IP_TEST_STATUS("Test Status"),
    IP_DELAYED("Delayed"),
    IP_FEEDBACK("Feedback"),
    IP_RESOLVED("Resolved"),
    CMP_DONE("Done"),
    CMP_CANCELLED("Cancelled"),
    CMP_SUCCESS("Archived(Success)"),
    CMP_FAILED("Archived(Fail)"),
    ACCEPTED("Accepted"),
    ASSIGNED("Assigned"),
    ON_HOLD("On Hold");

    private String statusText;

    TaskStatus(String statusText) {
        this.statusText = statusText;
    }

    public String getValue() {
        return statusText;
    }

}
