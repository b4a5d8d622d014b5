package com.renlano.coltengineering.tasks.data.model.response;

/**
 * A user of one of the engineer's OCNs, offered when assigning an activity.
 */
public class OcnUser {

    /**
     * Gson leaves any field absent from the reply null, so callers must handle missing names.
     */
    private String userId;
    private String email;
    private String firstName;
    private String lastName;

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
