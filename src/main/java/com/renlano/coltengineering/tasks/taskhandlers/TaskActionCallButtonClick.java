/*
 * Contract for showing the call pop-up of a task action.
 */
package com.renlano.coltengineering.tasks.taskhandlers;

public interface TaskActionCallButtonClick {

    public void showTaskActionCallPopUp();
}
