/*
 * Schedules a background sync job through WorkManager using one shared wrapper per process.
 * enqueue builds a one-time request for ActionsWorker that may run only while a network connection
 * is available, and submits it under a fixed unique name.
 */
package com.renlano.coltengineering.global;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.renlano.coltengineering.tasks.sync.ActionsWorker;

public class AppWorkManager {
    private WorkManager workManager;
    private static AppWorkManager INSTANCE;
    public static AppWorkManager getInstance(Context context) {
        if(INSTANCE == null) {
            INSTANCE = new AppWorkManager(context);
        }
        return INSTANCE;
    }
    private AppWorkManager(Context context) {
        workManager = WorkManager.getInstance(context);
    }

    public void enqueue() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest syncDataRequest = new OneTimeWorkRequest.Builder(ActionsWorker.class)
                .setConstraints(constraints)
                .build();


        // With KEEP, a call made while a "sync_data" request is still pending or running leaves
        // that request alone and drops the new one, so repeated calls don't stack syncs.
        this.workManager.enqueueUniqueWork("sync_data", ExistingWorkPolicy.KEEP, syncDataRequest);
    }
}
