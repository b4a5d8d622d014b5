/*
 * Loads notification history through the repository and drives the view. It shows progress first,
 * and on either callback hides it and then passes on the list or the error. The view is held
 * directly and checked for null before each use.
 */
package com.renlano.coltengineering.notification.ui;

import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.notification.model.NotificationHisModel;
import com.renlano.coltengineering.notification.repository.NotificationRepository;
import com.renlano.coltengineering.repositoryerror.RepositoryError;

import java.util.List;

public class NotificationHistoryPresenter {
    private NotificationHistoryView view;
    private NotificationRepository repository;

    public NotificationHistoryPresenter(NotificationHistoryView view, NotificationRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * The callback may run at once when offline or later from the network. A null list from the
     * repository still reaches showNotifications, which must accept it.
     */
    public void loadNotificationHistory(String token, String userId) {
        if (view != null) view.showProgress("Loading notifications");
        repository.getNotificationHistory(token, userId, new RepoCallback<List<NotificationHisModel>>() {
            @Override
            public void onSuccess(List<NotificationHisModel> notificationTopics) {
                if (view != null) {
                    view.hideProgress();
                    view.showNotifications(notificationTopics);
                }
            }

            @Override
            public void onFailure(RepositoryError error) {
                if (view != null) {
                    view.hideProgress();
                    view.showError(error);
                }
            }
        });
    }

}
