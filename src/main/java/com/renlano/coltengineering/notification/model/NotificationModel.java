/*
 * A mutable holder for one received notification. Its id is fixed by the only constructor and has
 * no setter, while every other field is set afterwards, so every creator must supply an id.
 */
package com.renlano.coltengineering.notification.model;

/**
 * A received push notification, the Room row of table noifications, keyed by id. The received
 * time is in milliseconds.
 */
public class NotificationModel {

    private String id;
    private String title;
    private String description;
    private String body;
    private long receivedTime;
    /**
     * A numeric kind that stays 0 until setType is called.
     */
    private long type;
    /**
     * Stays false until setHasOpened(true); the getter keeps the isHasOpened name.
     */
    private boolean hasOpened;

    /**
     * The only constructor, so there is no no-argument way to build one.
     */
    public NotificationModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public boolean isHasOpened() {
        return hasOpened;
    }

    public void setHasOpened(boolean hasOpened) {
        this.hasOpened = hasOpened;
    }
}
