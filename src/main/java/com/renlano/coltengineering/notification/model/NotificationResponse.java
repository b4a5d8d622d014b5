package com.renlano.coltengineering.notification.model;

import java.util.List;

/**
 * A user's push registration: "enable" or "disable", and the topics with their own status.
 */
public class NotificationResponse {

    /**
     * Text, "enable" or "disable", so compare it as a string.
     */
    private String notificationStatus;
    /**
     * Null when the reply has no topics key.
     */
    private List<NotificationTopic> notificationTopics;

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public List<NotificationTopic> getNotificationTopics() {
        return notificationTopics;
    }
}
