/*
 * One push topic as the server lists it. Only the status has a setter, so a toggled topic can be
 * changed in place while its type and description stay as received.
 */
package com.renlano.coltengineering.notification.model;

/**
 * A kind of push notification the user can turn on or off.
 */
public class NotificationTopic {

    private String notificationType;
    private String notificationDescription;
    private String notificationStatus;

    public String getNotificationType() {
        return notificationType;
    }

    public String getNotificationDescription() {
        return notificationDescription;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }
}
