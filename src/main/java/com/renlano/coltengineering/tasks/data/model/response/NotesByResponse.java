package com.renlano.coltengineering.tasks.data.model.response;

/**
 * The author of an installation note.
 */
public class NotesByResponse {

    /**
     * Only the first name is parsed; other keys in the reply are ignored.
     */
    private String firstName;

    public String getFirstName() {
        return firstName;
    }
}
