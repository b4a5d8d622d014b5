/*
 * Converts a NotificationTask into a new TaskModel by copying its fields one by one in the
 * constructor. getTaskModel then returns that filled object.
 */
package com.renlano.coltengineering.notification.model;

import com.renlano.coltengineering.tasks.data.model.response.TaskModel;

public class TaskModelAdapter {

    private TaskModel taskModel;

    /**
     * A null notificationTask throws NullPointerException at the first getter call, after the
     * empty TaskModel has been created.
     */
    public TaskModelAdapter(NotificationTask notificationTask) {
        taskModel = new TaskModel();
        setProperties(notificationTask);
    }

    private void setProperties(NotificationTask notificationTask) {
        // String values, nulls included, are passed straight to the TaskModel setters with no
        // conversion here.
        taskModel.setTIMEZONES(notificationTask.getTimezoneS());
        taskModel.setOcn(notificationTask.getOcnS());
        taskModel.setSTARTTIMES(notificationTask.getStartTimeS());
        taskModel.setCOUNTRYAS(notificationTask.getCountryAS());
        taskModel.setCOUNTRYBS(notificationTask.getCountryBS());
        taskModel.setColtContact(notificationTask.getColtContactS());
        taskModel.setSvOcn(notificationTask.getSvOCNS());
        taskModel.setID2S(notificationTask.getiD2S());
        taskModel.setENGINEERIDS(notificationTask.getEngineerIdS());
        taskModel.setCREATERGROUPS(notificationTask.getCreatorGroupS());
        taskModel.setDESCRIPTIONS(notificationTask.getDescriptionS());
        taskModel.setSITETYPES(notificationTask.getSiteTypeS());
        taskModel.setTASKTYPES(notificationTask.getTaskTypeS());
        taskModel.setId(notificationTask.getId());
        // The start date goes to the task's start date field. startTimestamp and
        // lastUpdatedTimestamp are not copied at all.
        taskModel.setStartTimeDate(notificationTask.getStartDateDt());
        taskModel.setEndTime(notificationTask.getEndTimeS());
        taskModel.setSTATUSS(notificationTask.getStatusS());
        taskModel.setProvider(notificationTask.getProviderS());
    }

    /**
     * Returns the same instance on every call, so a change made through one caller is seen by the
     * next.
     */
    public TaskModel getTaskModel() {
        return taskModel;
    }
}
