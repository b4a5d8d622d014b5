/*
 * Screen contract the presenter drives: progress display, the loaded list and errors.
 */
package com.renlano.coltengineering.notification.ui;

import com.renlano.coltengineering.notification.model.NotificationHisModel;
import com.renlano.coltengineering.repositoryerror.RepositoryError;

import java.util.List;

public interface NotificationHistoryView {
    void showProgress(String message);
    void hideProgress();
    void showNotifications(List<NotificationHisModel> notifications);
    void showError(RepositoryError error);
}
