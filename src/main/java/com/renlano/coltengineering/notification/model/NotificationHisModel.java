/*
 * Holds one history entry as parsed from the notification history reply, together with the task it
 * concerns. Because it is Serializable, TaskModel must be Serializable too, or writing an instance
 * fails at runtime. Title, body and time have only getters, so only deserialization sets them.
 */
package com.renlano.coltengineering.notification.model;

import com.renlano.coltengineering.tasks.data.model.response.TaskModel;

import java.io.Serializable;

/**
 * One entry of the notification history, with the task it is about.
 */
public class NotificationHisModel implements Serializable {

    private String notificationId;
    private String type;
    private String title;
    private String body;
    /**
     * Kept as the text the server sent, not parsed into a time.
     */
    private String lastUpdated;
    /**
     * The seen flag is kept as a String, and setNotificationSeen lets it be changed locally after
     * parsing.
     */
    private String notificationSeen;
    private TaskModel taskDetail;

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public String getNotificationSeen() {
        return notificationSeen;
    }

    public void setNotificationSeen(String notificationSeen) {
        this.notificationSeen = notificationSeen;
    }

    public TaskModel getTaskDetail() {
        return taskDetail;
    }
}
