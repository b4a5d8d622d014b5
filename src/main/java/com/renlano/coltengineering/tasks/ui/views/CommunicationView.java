package com.renlano.coltengineering.tasks.ui.views;

import com.renlano.coltengineering.tasks.actions.data.model.request.InstallationAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.MaintenanceAction;
import com.renlano.coltengineering.tasks.data.model.response.InstallationNote;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceNote;

import java.util.List;

/**
 * View for showing action response based on action type.
 */

public interface CommunicationView {

    /**
     * Error for Installation action execution.
     *
     * @param userAction                Executed action object.
     * @param errorTitle  Error title.
     * @param errorMessage            Error message.
     */
    void showActionFailure(InstallationAction userAction,
                           String errorTitle,
                           String errorMessage);

    /**
     * Error for Maintenance action execution.
     *
     * @param userAction                Executed action object.
     * @param errorTitle  Error title.
     * @param errorMessage            Error message.
     */
    void showActionFailure(MaintenanceAction userAction,
                           String errorTitle,
                           String errorMessage);

    /**
     * Partially success message for Installation action.
     *
     * @param userAction     Executed action object.
     * @param successMessage Success message.
     */
    void showActionPartialSuccess(InstallationAction userAction,
                                  String successMessage);

    /**
     * Partially success message for Maintenance action.
     *
     * @param userAction     Executed action object.
     * @param successMessage Success message.
     */
    void showActionPartialSuccess(MaintenanceAction userAction,
                                  String successMessage);

    /**
     * Installation actions note updates.
     *
     * @param installationNotes Installation Note.
     */
    void showInstallationNotes(List<InstallationNote> installationNotes);

    /**
     * Maintenance actions note updates.
     *
     * @param maintenanceNotes Maintenance Note.
     */
    void showMaintenanceNotes(List<MaintenanceNote> maintenanceNotes);

    /**
     * Action execution success.
     *
     * @param distance         Executed action object.
     * @param successMessage Success message.
     */
    void showActionSuccess(InstallationAction distance, String successMessage );

    /**
     * Action execution success.
     *
     * @param distance         Executed action object.
     * @param successMessage Success message.
     */
    void showActionSuccess(MaintenanceAction distance, String successMessage );
}
