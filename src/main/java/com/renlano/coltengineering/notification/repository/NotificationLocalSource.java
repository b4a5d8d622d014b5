/*
 * Lazily creates one shared holder of the Application and hands out the notification DAO from the
 * app database. The constructor touches the database singleton once, so it already exists before
 * the first DAO request.
 */
package com.renlano.coltengineering.notification.repository;

import android.app.Application;

import com.renlano.coltengineering.database.AppDatabase;
import com.renlano.coltengineering.notification.dao.NotificationDao;

public class NotificationLocalSource {

    private Application application;
    private static NotificationLocalSource INSTANCE;

    public static NotificationLocalSource getInstance(Application application) {
        if (INSTANCE == null) {
            INSTANCE = new NotificationLocalSource(application);
        }
        return INSTANCE;
    }

    private NotificationLocalSource(Application application) {
        this.application = application;
        AppDatabase.getInstance(application);
    }

    /**
     * Looks up the database singleton on every call rather than caching the DAO. It is
     * package-private, so only the repository package reaches it.
     */
    NotificationDao getNotificationDao() {
        return AppDatabase.getInstance(application).notificationDao();
    }

}
