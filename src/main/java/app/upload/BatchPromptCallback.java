/*
 * Handles the API key prompt result for one app in a background batch upload. When a key arrives
 * it starts the upload at once, taking name, email and notes from the stored upload preferences
 * instead of asking the user. When offline it reports the error and updates the app's
 * notification, using the manager, app and notification builder held by the BatchUploadCallback
 * that created it.
 */
package app.upload;

import errors.UploadError;

import androidx.core.app.NotificationCompat;

import com.fenronix.apkmirror.R;

import java.util.List;

import listeners.PromptListener;

/**
 * A callback that receives the results for the batch mode API prompt when a key is gathered or
 * otherwise.
 */
class BatchPromptCallback extends PromptListener {
    final BatchUploadCallback batchCallback;
    /**
     * Files gathered by the batch check, base file first; passed unchanged to startUpload, which
     * reads the first element.
     */
    final List files;

    BatchPromptCallback(BatchUploadCallback callback, List files) {
        this.batchCallback = callback;
        this.files = files;
    }

    @Override
    public void onKeyReceived(String key) {
        final UploadManager manager = this.batchCallback.manager;
        manager.startUpload(this.batchCallback.app, this.files, key, manager.prefs.getFullname(), manager.prefs.getEmail(), manager.prefs.getNotes(), this.batchCallback.listener);
    }

    @Override
    public void onOffline() {
        this.batchCallback.listener.onUploadError(UploadError.APKMIRROR_OFFLINE);

        // The offline notification is posted only while the PromptTask stored in
        // manager.uploadCheck is not done.
        if (!this.batchCallback.manager.uploadCheck.isDone()) {
            this.batchCallback.notification.setContentTitle(this.batchCallback.manager.context.getString(R.string.error_internet))
                    .setContentText(this.batchCallback.manager.context.getString(R.string.error_internet_description))
                    .setSmallIcon(R.drawable.ic_cloud_off)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(this.batchCallback.manager.context.getString(R.string.error_internet_description)))
                    .setOngoing(false);

            this.batchCallback.manager.notifier.notify(this.batchCallback.app.getUpdaterId(), this.batchCallback.notification.build());
        }
    }
}
