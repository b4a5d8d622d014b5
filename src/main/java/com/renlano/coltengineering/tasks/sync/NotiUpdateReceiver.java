/*
 * Forwards ResultReceiver results to a listener that can be set after construction, delivering
 * them on the Handler given to the constructor.
 */
package com.renlano.coltengineering.tasks.sync;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.renlano.coltengineering.notification.model.NotificationHisModel;

public class NotiUpdateReceiver extends ResultReceiver {
    private Receiver resultReceiver;
    /**
     * Notification history item carried with the receiver for callers to store and read back; the
     * receiver itself never reads it.
     */
    private NotificationHisModel notificationHisModel;

    public NotiUpdateReceiver(Handler handler) {
        super(handler);
    }
    public void setResultReceiver(Receiver receiver) {
        resultReceiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Results that arrive before a listener is set are dropped, not queued.
        if (resultReceiver != null) {
            resultReceiver.onReceiveResult(resultCode, resultData);
        }
    }

    public NotificationHisModel getNotificationHisModel() {
        return notificationHisModel;
    }

    public void setNotificationHisModel(NotificationHisModel notificationHisModel) {
        this.notificationHisModel = notificationHisModel;
    }

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
