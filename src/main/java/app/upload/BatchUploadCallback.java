/*
 * Receives the file check result for one app in a batch upload and reports each outcome through
 * the app's notification, keyed by its updater id so each update replaces the same entry. An
 * already-uploaded result reports the error to the listener, which for batch uploads queues the
 * next app, then marks the notification as finished. Ready files start an API key prompt whose
 * callback reads this object's fields.
 */
package app.upload;

import errors.UploadError;

import androidx.core.app.NotificationCompat;

import com.fenronix.apkmirror.R;
import com.fenronix.apkmirror.objects.App;
import com.fenronix.apkmirror.objects.Uploadable;

import java.io.File;
import java.util.List;

import prompt.PromptTask;

import listeners.CheckListener;
import listeners.UploadListener;

/**
 * Callback that receives the results of a Batch Check and in case of a valid result, calls a prompt.
 */
class BatchUploadCallback extends CheckListener {
    final UploadManager manager;
    final App app;
    final UploadListener listener;
    /**
     * Builder of the app's ongoing notification, created in queueUpload; reused here and by
     * BatchPromptCallback so later updates keep its channel and content.
     */
    final NotificationCompat.Builder notification;

    BatchUploadCallback(UploadManager manager, App app, UploadListener listener, NotificationCompat.Builder notification) {
        this.manager = manager;
        this.app = app;
        this.listener = listener;
        this.notification = notification;
    }

    @Override
    public void onAlreadyUploaded(Uploadable existingFile) {
        this.listener.onUploadError(UploadError.UPLOAD_ALREADY_UPLOADED);

        this.notification.setContentTitle(String.format(this.manager.context.getString(R.string.error_already_uploaded), this.app.getName()))
                .setContentText(this.manager.context.getString(R.string.error_already_uploaded_description))
                .setSmallIcon(R.drawable.ic_cloud_done)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(this.manager.context.getString(R.string.error_already_uploaded_description)))
                .setOngoing(false);

        // setOngoing(false) above lets the user dismiss the notification, since no upload follows
        // for this app.
        this.manager.notifier.notify(this.app.getUpdaterId(), this.notification.build());
    }

    @Override
    public void onOffline() {
        this.listener.onUploadError(UploadError.APKMIRROR_OFFLINE);

        this.notification.setContentTitle(this.manager.context.getString(R.string.error_internet))
                .setContentText(this.manager.context.getString(R.string.error_internet_description))
                .setSmallIcon(R.drawable.ic_cloud_off)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(this.manager.context.getString(R.string.error_internet_description)))
                .setOngoing(false);

        this.manager.notifier.notify(this.app.getUpdaterId(), this.notification.build());
    }

    @Override
    public void onFilesReady(List<File> files) {
        // Storing the task in manager.uploadCheck lets cancelPendingCheck and
        // BatchPromptCallback.onOffline reach the pending prompt.
        this.manager.uploadCheck = new PromptTask(new BatchPromptCallback(this, files));
    }
}
