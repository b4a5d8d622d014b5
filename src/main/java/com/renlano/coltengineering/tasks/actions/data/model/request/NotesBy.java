/*
 * Holds the identity and contact details of the person who made an action or note. Each field is
 * filled by its own setter, and any field left unset stays null.
 */
package com.renlano.coltengineering.tasks.actions.data.model.request;

/**
 * The person an action or note is made by.
 */
public class NotesBy {

    private String personId;
    private String firstName;
    private String lastName;
    private String email;
    private String mobile;

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
