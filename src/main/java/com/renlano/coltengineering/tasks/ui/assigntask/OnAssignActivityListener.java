/*
 * Callback that receives the engineers chosen for a task, or an error message instead.
 */
package com.renlano.coltengineering.tasks.ui.assigntask;

import com.renlano.coltengineering.tasks.data.model.response.TaskModel;

public interface OnAssignActivityListener {

    public void onAssign(AssignedEngineers engineers, TaskModel taskModel);

    public void onError(String message);
}
