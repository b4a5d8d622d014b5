/*
 * Reports a task-details load as either a list of TaskDetailsParam on success or a RepositoryError
 * on failure.
 */
package com.renlano.coltengineering.tasks.data.repository;

import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.data.model.response.TaskDetailsParam;

import java.util.List;

public interface LoadTaskDetailsCallback {

    void onSuccess(List<TaskDetailsParam> taskDetailsResponse);

    void onFailure(RepositoryError error);
}
