package com.renlano.coltengineering.tasks.data.model.response;

/**
 * The author of a maintenance note.
 */
public class TicketUser {

    private String firstName;

    public String getFirstName() {
        return firstName;
    }
}
