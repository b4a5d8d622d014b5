/*
 * Single entry point for notification data. Remote calls pass straight through to
 * NotificationRemoteSource with the caller's callback. Local writes go to the DAO taken from
 * NotificationLocalSource at construction. One instance lives until destroy clears it.
 */
package com.renlano.coltengineering.notification.repository;

import android.app.Application;

import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.notification.dao.NotificationDao;
import com.renlano.coltengineering.notification.model.NotificationHisModel;
import com.renlano.coltengineering.notification.model.NotificationModel;
import com.renlano.coltengineering.tasks.sync.NotiUpdateResponse;

import java.util.List;

public class NotificationRepository {
    private NotificationRemoteSource remoteSource;
    private NotificationLocalSource localSource;
    private static NotificationRepository INSTANCE;
    private Application application;
    private NotificationDao notificationDao;

    /**
     * Sources passed after the first call are ignored. Call destroy first to build a repository
     * with new ones.
     */
    public static NotificationRepository getInstance(NotificationRemoteSource remoteSource, NotificationLocalSource localSource) {
        if (INSTANCE == null) {
            INSTANCE = new NotificationRepository(remoteSource, localSource);
        }
        return INSTANCE;
    }

    private NotificationRepository(NotificationRemoteSource remoteSource, NotificationLocalSource localSource) {
        this.remoteSource = remoteSource;
        this.localSource = localSource;
        // The DAO is fetched once here and reused by every local write.
        this.notificationDao = localSource.getNotificationDao();
    }

    /**
     * Only drops the static reference, so the next getInstance builds a fresh repository from the
     * sources it is given.
     */
    public static void destroy() {
        NotificationRepository.INSTANCE = null;
    }


    /**
     * Goes straight to the DAO on the calling thread.
     */
    public void insertNotification(NotificationModel notificationModel) {
        notificationDao.insertNotification(notificationModel);
    }

    public void getNotificationHistory(String token, String userId, RepoCallback<List<NotificationHisModel>> callback) {
        remoteSource.getNotificationHistory(token, userId, callback);
    }

    /**
     * Passes the id straight to the DAO on the calling thread, like insertNotification.
     */
    public void updateStatusToOpened(String id) {
        notificationDao.updateStatusToOpened(id);
    }

    /**
     * The callback fires from the remote source, either at once when offline or later from the
     * Retrofit response.
     */
    public void updateNotificationSeenStatus(String token, NotificationHisModel model, RepoCallback<NotiUpdateResponse> callback) {
        remoteSource.updateNotificationSeenStatus(token, model, callback);
    }


}
