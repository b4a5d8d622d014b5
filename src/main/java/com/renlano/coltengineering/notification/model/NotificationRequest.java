package com.renlano.coltengineering.notification.model;

import java.util.List;

/**
 * Registers a device's push token for a user, or changes the user's registration and topics.
 */
public class NotificationRequest {

    private String token;
    private String userId;
    private String status;
    private String platform;
    /**
     * Null unless set. With Gson's defaults a null field is left out of the JSON, so a plain
     * registration sends no topics.
     */
    private List<NotificationTopic> notificationTopics;

    /**
     * Topics are not taken here; set them separately when changing topics.
     */
    public NotificationRequest(String token, String userId, String status, String platform) {
        this.token = token;
        this.userId = userId;
        this.status = status;
        this.platform = platform;
    }

    public String getUserId() {
        return userId;
    }

    public void setNotificationTopics(List<NotificationTopic> notificationTopics) {
        this.notificationTopics = notificationTopics;
    }
}
