package com.renlano.coltengineering.tasks.actions.data.model.request;

/**
 * An action on a maintenance activity, sent to the server and echoed back with status and details.
 */
public class MaintenanceAction extends TaskAction {

    private String activityId;
    private String country;
    private String ticketnumber;
    private String ocn;

    /**
     * MaintExecutionAdapter uses this as the execution's task id. If it is left null, the
     * execution gets a null task id.
     */
    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setTicketnumber(String ticketnumber) {
        this.ticketnumber = ticketnumber;
    }

    public void setOcn(String ocn) {
        this.ocn = ocn;
    }
}
