/*
 * Downloads task attachments one intent at a time and saves them into the public Downloads folder,
 * each with its own notification. onHandleIntent reads the task and the attachment name, title and
 * id from the intent extras, assigns a notification id, and calls the maintenance or installation
 * loader according to the task's request type. The loader callback turns the response into an
 * ActionAttachment and sets mFileName. saveFileToStorage then writes a temporary file, copies it
 * into Downloads, and swaps the progress notification for a completed or error one under the same
 * id.
 */
package com.renlano.coltengineering.tasks.sync;

import android.app.DownloadManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.work.ForegroundInfo;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.global.NotificationIdGen;
import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;
import com.renlano.coltengineering.tasks.data.model.response.InstallationAttachment;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceAttachment;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.utility.AppUtils;
import com.renlano.coltengineering.utility.FileUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Pattern;

public class AttachmentDownloadService extends IntentService {

    /**
     * Target file name: first set from the intent, then overwritten by the loader callback just
     * before saveFileToStorage reads it.
     */
    private String mFileName = "";
    private String mFileTitle;
    private int mNotificationId;
    /**
     * Absolute path of the public Downloads folder, filled in by saveFileToStorage.
     */
    private String mFilePath;
    private TaskDataRepository mRepository;

    public AttachmentDownloadService() {
        super("AttachmentDownloadService");
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The repository and the user token are looked up again for each intent, so a changed
        // token is used by the next download.
        mRepository = TaskDataRepository.getInstance(TaskRemoteDataSource.getInstance(getApplicationContext()),
                TaskLocalDataSource.getInstance(getApplication()));
        User user = SharedPreferencesManager.getUserValue(getApplicationContext());
        String authToken = user.token;
        // The extras must hold the task and the attachment name, title and id under these
        // string-resource keys.
        TaskModel task = (TaskModel) (intent.getExtras().getSerializable(getString(R.string.task)));
        mFileName = intent.getExtras().getString(getString(R.string.attachment_name));
        mFileTitle = intent.getExtras().getString(getString(R.string.attachment_title));
        
        //  Shortening file title
        if(mFileTitle.length() > 20) {
            // For example, the 33-character "MaintenanceReportFinalVersion.pdf" becomes
            // "MaintenanceRepo....pdf": the first 15 characters, "...", then the last 4, 22 in
            // all, which keeps the extension visible.
            mFileTitle = mFileTitle.substring(0, 15) + "..." + mFileTitle.substring(mFileTitle.length() - 4);
        }

        // One id per intent ties together the progress, completed and error notifications of this
        // download.
        mNotificationId = NotificationIdGen.getID();

        // A request type that matches neither value starts no download and shows no notification.
        if (task.getREQUESTTYPES().equals(TaskRequestType.MAINTENANCE.getValue())) {
            // For maintenance, the attachment id extra is passed as the work order id, together
            // with the task id and the site visit ticket.
            String workOrderId =intent.getExtras().getString(getString(R.string.attachment_id));
                downloadMaintAttachmentFile(authToken,
                        workOrderId,
                        task.getId(),
                        task.getSiteVisitTicket());
        } else if (task.getREQUESTTYPES().equals(TaskRequestType.INSTALLATION.getValue())) {
            String fileId =intent.getExtras().getString(getString(R.string.attachment_id));
            downloadInstallationAttachmentFile(authToken, fileId, mFileName);
        }

    }

    public void downloadMaintAttachmentFile(String workToken,
                                            String workOrderId,
                                            String activityId,
                                            String ticketNumber) {
        // Progress is posted first, using the current mNotificationId and mFileTitle, before any
        // server call.
        displayProgressNotification();
        // A later intent replaces the id and title fields, so this download's own are kept here.
        final int id = mNotificationId;
        final String title = mFileTitle;
        mRepository.loadMaintAttachmentDetails(workToken, workOrderId, activityId,
                ticketNumber, new RepoCallback<MaintenanceAttachment>() {
                    @Override
                    public void onSuccess(MaintenanceAttachment attachment) {
                        // The response is copied into an ActionAttachment so that both download
                        // paths give saveFileToStorage the same shape.
                        ActionAttachment installationAttachment = new ActionAttachment();
                        installationAttachment.setAttachmentId(attachment.getAttachmentId());
                        installationAttachment.setName(attachment.getFileName());
                        installationAttachment.setFileData(attachment.getData());
                        installationAttachment.setExtension(attachment.getFileExtension());
                        mFileName = installationAttachment.getName();
                        // The extension is appended only when the name lacks it: "report" with
                        // "pdf" gives "report.pdf", while "report.pdf" stays as it is.
                        if (!installationAttachment.getName().endsWith("." + installationAttachment.getExtension())) {
                            mFileName = installationAttachment.getName() + "." + installationAttachment.getExtension();
                        }
                        saveFileToStorage(installationAttachment, id, title);
                    }

                    @Override
                    public void onFailure(RepositoryError error) {
                        // The error replaces this download's progress notification under the
                        // captured id, and no file is written.
                        displayErrorNotification(id, title);
                        AttachmentDownloadService.this.stopSelf();
                    }
                });
    }


    /**
     * Installation attachments are fetched by file id and name; the extension is then taken from
     * the returned file name.
     */
    private void downloadInstallationAttachmentFile(String workToken, String fileId, String fileName) {
        displayProgressNotification();
        final int id = mNotificationId;
        final String title = mFileTitle;
        mRepository.loadInstallationAttachment(
                workToken,
                fileId,
                fileName,
                new RepoCallback<InstallationAttachment>() {
                    @Override
                    public void onSuccess(InstallationAttachment attachment) {
                        ActionAttachment installationAttachment = new ActionAttachment();
                        installationAttachment.setName(attachment.getFileName());
                        installationAttachment.setFileData(attachment.getData());
                        String fName = attachment.getFileName();
                        // The extension is everything after the last dot, so "photo.jpg" gives
                        // "jpg". A name with no dot yields the whole name, because lastIndexOf
                        // returns -1 and the substring starts at 0.
                        installationAttachment.setExtension(attachment.getFileName().substring(fName.lastIndexOf(".") + 1));
                        mFileName = installationAttachment.getName();
                        if (!installationAttachment.getName().endsWith("." + installationAttachment.getExtension())) {
                            mFileName = installationAttachment.getName() + "." + installationAttachment.getExtension();
                        }
                        saveFileToStorage(installationAttachment, id, title);
                    }

                    @Override
                    public void onFailure(RepositoryError error) {
                        displayErrorNotification(id, title);
                        AttachmentDownloadService.this.stopSelf();
                    }
                }
        );
    }



    /**
     * Reads mNotificationId and mFileTitle straight from the fields, which is why both download
     * methods call it before anything else.
     */
    private ForegroundInfo displayProgressNotification() {
        NotificationManager notificationManager = (NotificationManager)
                getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        final int id = mNotificationId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.noti_attch_download_id),
                    getString(R.string.noti_attch_download_title), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = new NotificationCompat.Builder(getApplicationContext(),
                getString(R.string.noti_attch_download_id))
                .setContentTitle(mFileTitle)
                .setContentText(getString(R.string.downloading_file))
                .setAutoCancel(true)
                .setColor(0xA59C)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setProgress(0, 0, true)
                .setSmallIcon(R.drawable.app_icon)
                .build();
        notificationManager.notify(id, notification);
        return new ForegroundInfo(id, notification);
    }

    /**
     * Posting under the download's id replaces its progress notification with the error text.
     */
    private void displayErrorNotification(int id, String title) {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.noti_attch_download_id),
                    getString(R.string.noti_attch_download_title), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(),
                getString(R.string.noti_attch_download_id))
                .setContentTitle(title)
                .setLargeIcon(AppUtils.getBitmapFromVectorDrawable(getApplicationContext(),
                        R.drawable.ic_baseline_error_24))
                .setContentText(getString(R.string.error_in_downloading_file))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setColor(0xA59C)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.app_icon);
        notificationManager.notify(id, builder.build());
    }

    /**
     * Posted under the download's id, replacing its progress notification; tapping it opens the
     * system downloads list.
     */
    private ForegroundInfo displayCompletedNotification(int id, String title) {
        NotificationManager notificationManager = (NotificationManager)
                getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.noti_attch_download_id),
                    getString(R.string.noti_attch_download_title), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }


        Notification notification = new NotificationCompat.Builder(getApplicationContext(),
                getString(R.string.noti_attch_download_id))
                .setContentTitle(title)
                .setContentText(getString(R.string.download_complete))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setLargeIcon(AppUtils.getBitmapFromVectorDrawable(getApplicationContext(),
                        R.drawable.ic_baseline_check_circle_24))
                .setContentIntent(getIntentOpenDownloadedFile())
                .setAutoCancel(true)
                .setColor(0xA59C)
                .setSmallIcon(R.drawable.app_icon)
                .build();
        notificationManager.notify(id, notification);
        return new ForegroundInfo(id, notification);
    }

    /**
     * Opens the system downloads list rather than the file itself. Request code 0 with
     * FLAG_UPDATE_CURRENT makes every completed notification share one PendingIntent.
     */
    private PendingIntent getIntentOpenDownloadedFile() {
        Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        return PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }


    /**
     * Synchronized on the service, so two saves never interleave their use of mFileName and
     * mFilePath.
     */
    private synchronized void saveFileToStorage(ActionAttachment installationAttachment, int id, String title) {
        try {
            // The data is first written to a temporary file by FileUtility.saveImage and then
            // streamed from that file into Downloads.
            File temp = FileUtility.saveImage(getApplicationContext(), installationAttachment.getName(),
                    installationAttachment.getExtension(), installationAttachment.getFileData());
            FileInputStream inputStream = new FileInputStream(temp);
            mFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            File downloadDir = new File(mFilePath);
            // getName drops any directory part of mFileName, so "a/b.pdf" becomes "b.pdf".
            File file = new File(downloadDir, new File(mFileName).getName());
            // The canonical parent must be the Downloads folder itself. A name such as ".."
            // resolves outside it and is rejected after the stream is closed and the temp file
            // deleted.
            if (!downloadDir.getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
                inputStream.close();
                temp.delete();
                throw new IOException("Invalid file name: " + mFileName);
            }
            // An existing file with the same name is deleted first, so a repeated download
            // overwrites the old copy instead of being renamed.
            if (file.exists()) {
                file.delete();
            }
            FileUtility.writeFile(getApplicationContext(), inputStream,
                    file.getName(),
                    mFilePath,
                    installationAttachment.getExtension());
            temp.delete();
            // The completed notification replaces progress under the same id before the service is
            // asked to stop.
            displayCompletedNotification(id, title);
            stopSelf();
        } catch (IOException e) {
            displayErrorNotification(id, title);
            e.printStackTrace();
        } finally {
            // finally ensures every save ends with stopSelf, the error path included.
            stopSelf();
        }
    }

    // Finds a free name by appending or incrementing a "(n)" index before the extension
    private synchronized String getFileName(File file) {
        String filePath = file.getName();
        boolean flag = false;
        while (flag != true) {
            if (!file.exists()) {
                flag = true;
            } else {
                filePath = file.getName();
                // The name is expected to contain a dot; the extension keeps its dot, as in
                // ".pdf".
                String extension = filePath.substring(filePath.lastIndexOf("."));
                String allFileNameOnly = filePath.substring(0, filePath.lastIndexOf("."));
                // "a.pdf" moves to "a(1).pdf". A base already ending in "(n)", such as "a(1)",
                // moves to "a(2).pdf" by parsing n and adding one.
                if (!Pattern.matches(".*\\(\\d+\\)", allFileNameOnly)) {
                    file = new File(file.getParent() + "/" + allFileNameOnly + "(" + 1 + ")" + extension);
                } else {
                    String allFileNameWithoutIndex = filePath.substring(0, filePath.lastIndexOf("("));
                    // The index is the digits between the last "(" and the last ")": "a(9)" gives
                    // 9, so the next candidate is "a(10).pdf".
                    int index = Integer.parseInt(allFileNameOnly.substring(allFileNameOnly.lastIndexOf("(") + 1, allFileNameOnly.lastIndexOf(")")));
                    file = new File(file.getParent() + "/" + allFileNameWithoutIndex + "(" + (index + 1) + ")" + extension);
                }
            }
        }
        return filePath;
    }
}
