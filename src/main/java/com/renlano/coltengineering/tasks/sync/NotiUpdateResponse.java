package com.renlano.coltengineering.tasks.sync;

/**
 * Reply to marking a notification as seen.
 */
public class NotiUpdateResponse {

    /**
     * Status text as the server sends it; null if the key is missing.
     */
    private String status;

    public String getStatus() {
        return status;
    }
}
