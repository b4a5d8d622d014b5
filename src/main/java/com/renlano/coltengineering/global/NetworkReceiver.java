/*
 * Forwards each received broadcast to one static listener as the result of
 * AppUtils.isNetworkConnected for the receiving context.
 */
package com.renlano.coltengineering.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renlano.coltengineering.utility.AppUtils;

public class NetworkReceiver extends BroadcastReceiver {
    public static NetworkStatusChangeListener networkStatusChangeListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener assigned, broadcasts are ignored.
        if (networkStatusChangeListener != null) {
            networkStatusChangeListener.onChange(AppUtils.isNetworkConnected(context));
        }
    }
}
