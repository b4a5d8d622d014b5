package com.renlano.coltengineering.tasks.ui.views;

import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;

import java.util.List;

/**
 * Contract for the linked jobs list: a loaded list, an error, or progress while the request runs.
 */
public interface LinkedJobsView {

    /**
     * Update the linked jobs onto view.
     *
     * @param taskModelList Linked jobs array list.
     */
    void showJobsList(List<TaskModel> taskModelList);

    /**
     * Update the error string onto view.
     *
     * @param repositoryError Exception or error which occurs while connecting
     *                        to server for linked jobs.
     */
    void showError(RepositoryError repositoryError);


    /**
     * Show progress with the given message.
     */
    void showProgress(String message);


    /**
     * Hide progress.
     */
    void hideProgress();
}
