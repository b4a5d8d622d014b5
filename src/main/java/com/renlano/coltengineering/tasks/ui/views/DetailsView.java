package com.renlano.coltengineering.tasks.ui.views;

import com.renlano.coltengineering.tasks.data.model.response.TaskDetailsResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskMaintenanceDetails;

/**
 * Contract for a screen that is handed either installation details or maintenance details; each
 * arrives through its own method rather than a shared type.
 */
public interface DetailsView {
    /**
     * Task installation details update.
     *
     * @param taskDetails Task details object.
     */
    void showTaskDetails(TaskDetailsResponse taskDetails);

    /**
     * Task maintenance details update.
     *
     * @param taskDetails Task details object.
     */
    void showMaintenanceDetails(TaskMaintenanceDetails taskDetails);
}
