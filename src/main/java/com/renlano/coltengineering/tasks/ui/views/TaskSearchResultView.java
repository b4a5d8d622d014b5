package com.renlano.coltengineering.tasks.ui.views;

import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;

import java.util.List;

/**
 * Task result for user Id.
 */

public interface TaskSearchResultView {

    /**
     * @param tasks Searched tasks based on the search keyword.
     */
    void showSearchedTasks(List<TaskModel> tasks);

    /**
     * Shown while a keyword search runs.
     */
    void showProgress(String message);

    /**
     * Expected after the search either returns results or fails.
     */
    void hideProgress();

    /**
     * The search request failed; implementations display the error object.
     */
    void showError(RepositoryError repositoryError);
}
