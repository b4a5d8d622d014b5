/*
 * Reports a task list load: onSuccess gets the TaskModel list, and onFailure gets a
 * RepositoryError instead.
 */
package com.renlano.coltengineering.tasks.data.repository;

import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;

import java.util.List;

public interface LoadTasksCallback {

    void onSuccess(List<TaskModel> tasksList);

    void onFailure(RepositoryError error);
}
