/*
 * Drives uploads of one or more apps' APK files to the server. A single app goes through
 * confirmUpload: a waiting dialog, a file check, an API key prompt, a details dialog and then
 * startUpload with progress in a dialog. With several apps the user confirms once, then
 * queueUpload handles each app in turn with progress in a notification, and each app's
 * UploadResultListener queues the next app when the current one ends. startUpload sends the files
 * with Retrofit and reports the outcome to the given UploadListener and to the dialog or
 * notification chosen by the shared batchMode flag.
 */
package app.upload;

import errors.UploadError;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenronix.apkmirror.R;
import com.fenronix.apkmirror.api.API;
import com.fenronix.apkmirror.objects.App;
import com.fenronix.apkmirror.objects.ErrorResponse;
import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import network.ApiClient;
import network.ProgressRequests;

import prompt.PromptTask;

import listeners.DetailsListener;
import listeners.UploadListener;

/**
 * ML Manager Upload Manager Class, call instances of this to perform uploads to APKMirror
 */
public class UploadManager {
    /**
     * Must be an Activity: dismissDialog casts it, and every dialog and notification is built from
     * it.
     */
    final Context context;
    /**
     * Apps to upload, in order; index 0 is uploaded first and uploadNext walks forward from the
     * app that just ended.
     */
    private List<App> apps;

    /**
     * Progress dialog for a non-batch upload; shown by startUpload only when apps has at most one
     * entry, and updated by the progress listener while batchMode is false.
     */
    private MaterialDialog uploadDialog;
    /**
     * Indeterminate dialog shown by onFinishing after the files are sent; dismissed when the
     * response or a failure arrives.
     */
    private MaterialDialog finishingDialog;
    /**
     * The running upload request; cancelUpload cancels it, and onFailure then stays silent because
     * isCanceled() is true.
     */
    private Call<ResponseBody> uploadCall;
    /**
     * Chooses between dialog and notification for progress and results. Set true by startUpload
     * for several apps or by switchToBackground, and never set back to false, so this manager
     * stays in notification mode afterwards.
     */
    private Boolean batchMode;
    /**
     * Pending API key prompt, set by the check callbacks' onFilesReady; package-private so those
     * callbacks can replace and query it.
     */
    PromptTask uploadCheck;
    final NotificationManager notifier;
    /**
     * Stored name, email and notes that batch uploads use in place of the details dialog.
     */
    final UploadPreferences prefs;

    public UploadManager(Context context) {
        this.context = context;
        this.apps = new ArrayList<>();
        this.batchMode = false;

        this.prefs = new UploadPreferences(context);
        this.notifier = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Dismisses only when the activity is still alive and the dialog is showing, so a null, hidden
     * or already dismissed dialog is simply ignored.
     */
    final void dismissDialog(MaterialDialog dialog) {
        Activity activity = (Activity) this.context;
        if (activity != null && !activity.isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Performs the actual upload task, connecting to APKMirror.
     *
     * @param app      The target App.
     * @param files    The files to upload.
     * @param apiKey   The API key to use as authorization.
     * @param name     The provided name.
     * @param email    The provided email.
     * @param notes    User upload notes or message.
     * @param listener An Upload Result listener to notify.
     */
    final void startUpload(final App app, final List<File> files, final String apiKey, final String name, final String email, final String notes, final UploadListener listener) {
        // Used in batch mode; it is posted only once the progress listener or response callback
        // calls notify. files must be non-empty, since files.get(0) describes the first file.
        final NotificationCompat.Builder notification = new NotificationCompat.Builder(this.context, "channel_upload")
                .setContentTitle(String.format(Locale.ENGLISH, this.context.getString(R.string.uploading), app.getName()))
                .setContentText(this.context.getString(R.string.uploading_description))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(UploadHelper.getFileDescription(this.context, files, files.get(0))))
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_cloud_upload);

        // Built for both modes: in single mode it is shown now, and onFinishing later reuses its
        // builder. Hide moves updates to the notification; Cancel aborts the request.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this.context)
                .title(String.format(Locale.ENGLISH, this.context.getString(R.string.uploading), app.getName()))
                .content(UploadHelper.getFileDescription(this.context, files, files.get(0)))
                .progress(false, 100)
                .cancelable(false)
                .negativeText(android.R.string.cancel)
                .positiveText(R.string.btn_hide)
                .onPositive((dialog, action) -> switchToBackground(dialog, action))
                .onNegative((dialog, action) -> cancelUpload(listener, dialog, action));


        // With more than one app the dialog is skipped and everything goes to the notification.
        if (this.apps.size() <= 1) {
            this.uploadDialog = builder.show();
        } else {
            this.batchMode = true;
        }

        final ProgressRequests.Listener progressListener = new ProgressRequests.Listener() {
            @Override
            public void onNextFile(File currentFile) {
                // Describes the file that follows the given one in files: for the file at index 0,
                // the one at index 1 is shown.
                final File nextFile = files.get(files.indexOf(currentFile) + 1);
                if (batchMode) {
                    notification.setStyle(new NotificationCompat.BigTextStyle().bigText(UploadHelper.getFileDescription(context, files, nextFile)));
                    notifier.notify(app.getUpdaterId(), notification.build());
                } else {
                    uploadDialog.setContent(UploadHelper.getFileDescription(context, files, nextFile));
                }
            }

            @Override
            public void onProgress(int progress) {
                // progress is on a 0 to 100 scale, matching the dialog's max of 100 and
                // setProgress(100, ...); for example 40 shows the bar 40% full.
                if (batchMode) {
                    notification.setProgress(100, progress, false);
                    notifier.notify(app.getUpdaterId(), notification.build());
                } else {
                    uploadDialog.setProgress(progress);
                }
            }

            @Override
            public void onFinishing() {
                if (batchMode) {
                    // setProgress(0, 0, true) makes the bar indeterminate while the server
                    // finishes, as there is no count left to show.
                    notification.setContentText(context.getString(R.string.finishing_description))
                            .setProgress(0, 0, true)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.finishing_description)));
                    notifier.notify(app.getUpdaterId(), notification.build());
                } else {
                    // The upload dialog is replaced by an indeterminate one built from the same
                    // builder, so its title and buttons carry over.
                    dismissDialog(uploadDialog);
                    finishingDialog = uploadDialog.getBuilder()
                            .progress(true, 0)
                            .progressIndeterminateStyle(true)
                            .content(R.string.finishing_description)
                            .show();
                }
            }
        };

        // Name, email, notes and key are sent as separate parts, and the files are wrapped with
        // progressListener so sending them drives the callbacks above.
        this.uploadCall = ApiClient.create(API.class).uploadAPK(
                UploadHelper.toRequestBody(apiKey),
                UploadHelper.toRequestBody(name),
                UploadHelper.toRequestBody(email),
                UploadHelper.toRequestBody(notes),
                UploadHelper.createFilesPart(files, progressListener));

        uploadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The finishing dialog exists only in single mode; dismissDialog ignores null,
                // which covers a response that arrives before onFinishing ran.
                if (!batchMode) dismissDialog(finishingDialog);
                if (response.isSuccessful()) {
                    // The listener is told first; for UploadResultListener this queues the next
                    // app before this app's notification is updated.
                    listener.onSuccess();
                    if (batchMode) {
                        notification.setContentTitle(String.format(Locale.ENGLISH, context.getString(R.string.uploaded), app.getName()))
                                .setContentText(context.getString(R.string.uploaded_description))
                                .setSmallIcon(R.drawable.ic_cloud_done)
                                .setProgress(0, 0, false)
                                .setAutoCancel(true)
                                .setOngoing(false)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.uploaded_description)));
                        notifier.notify(app.getUpdaterId(), notification.build());
                    } else {
                        new MaterialDialog.Builder(context)
                                .title(String.format(Locale.ENGLISH, context.getString(R.string.uploaded), app.getName()))
                                .content(R.string.uploaded_description)
                                .positiveText(android.R.string.ok)
                                .show();
                    }
                } else {
                    // Any non-2xx response is reported as UNKNOWN_ERROR before the body is read.
                    // A body that can't be read or isn't JSON is shown as a refusal with no message.
                    listener.onUploadError(UploadError.UNKNOWN_ERROR);
                    try {
                        final ErrorResponse errorResponse = UploadHelper.parseError(response.errorBody().string());
                        // A non-empty link list means the server reports the files as already
                        // uploaded, so that case is shown instead of the generic error.
                        final List<String> links = UploadHelper.getLinks(errorResponse.getResult());
                        final CharSequence message;
                        final String title;

                        if (batchMode) {
                            // With no links, the title is the generic error and the text is the
                            // server's message; with one or more links, the title is the
                            // already-uploaded text with the app name.
                            title = links.isEmpty() ? context.getString(R.string.error_apkmirror) : String.format(context.getString(R.string.error_already_uploaded), app.getName());
                            message = links.isEmpty() ? UploadHelper.getErrorMessage(errorResponse.getResult()) : context.getString(R.string.error_already_uploaded_description);
                            notification.setContentTitle(title)
                                    .setContentText(message)
                                    .setSmallIcon(R.drawable.ic_cloud_off)
                                    .setProgress(0, 0, false)
                                    .setAutoCancel(true)
                                    .setOngoing(false)
                                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message));
                            notifier.notify(app.getUpdaterId(), notification.build());
                        } else {
                            if (links.isEmpty()) {
                                new MaterialDialog.Builder(context)
                                        .title(R.string.error_apkmirror)
                                        .content(UploadHelper.getErrorMessage(errorResponse.getResult()))
                                        .positiveText(android.R.string.ok)
                                        .show();
                            } else {
                                // Only the first link is shown.
                                UploadHelper.showAlreadyUploaded(context, app.getName(), links.get(0));
                            }
                        }
                    } catch (IOException | JsonParseException e) {
                        // Without a parsed body there is no message, so the notification clears
                        // its text and style and the dialog has only a title.
                        if (batchMode) {
                            notification.setContentTitle(context.getString(R.string.error_apkmirror))
                                    .setContentText(null)
                                    .setSmallIcon(R.drawable.ic_cloud_off)
                                    .setProgress(0, 0, false)
                                    .setAutoCancel(true)
                                    .setOngoing(false)
                                    .setStyle(null);
                            notifier.notify(app.getUpdaterId(), notification.build());
                        } else {
                            new MaterialDialog.Builder(context)
                                    .title(R.string.error_apkmirror)
                                    .positiveText(android.R.string.ok)
                                    .show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A cancelled call was already reported as USER_CANCELLED by cancelUpload, so it
                // gets no second error.
                if (!call.isCanceled()) {
                    listener.onUploadError(UploadError.UPLOAD_FAILED);
                    if (batchMode) {
                        notification.setContentTitle(context.getString(R.string.error_internet))
                                .setContentText(context.getString(R.string.error_internet_description))
                                .setSmallIcon(R.drawable.ic_cloud_off)
                                .setProgress(0, 0, false)
                                .setAutoCancel(true)
                                .setOngoing(false)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.error_internet_description)));
                        notifier.notify(app.getUpdaterId(), notification.build());
                    } else {
                        // Both dialogs are dismissed because the failure can come before or after
                        // onFinishing replaced the upload dialog.
                        dismissDialog(finishingDialog);
                        dismissDialog(uploadDialog);
                        UploadHelper.showOffline(context);
                    }
                }
            }
        });
    }

    /**
     * Reports the cancel first; the cancelled call then reaches onFailure, which stays silent.
     */
    private void cancelUpload(UploadListener listener, MaterialDialog dialog, DialogAction action) {
        listener.onUploadError(UploadError.USER_CANCELLED);
        this.uploadCall.cancel();
    }

    /**
     * uploadCheck stays null until a check callback's onFilesReady has run, hence the null check.
     */
    private void cancelPendingCheck(UploadListener listener, MaterialDialog dialog, DialogAction action) {
        listener.onUploadError(UploadError.USER_CANCELLED);

        if (this.uploadCheck != null) {
            this.uploadCheck.cancel();
        }
    }

    /**
     * Background path for one app in a batch: posts the ongoing notification at once, gathers the
     * base, library and split files with the base first so startUpload's files.get(0) has an
     * entry, and passes them to UploadHelper.checkFiles with a BatchUploadCallback that shares
     * this notification builder.
     */
    private void queueUpload(final App app, final UploadListener listener) {
        final NotificationCompat.Builder notification = new NotificationCompat.Builder(this.context, "channel_upload")
                .setContentTitle(String.format(Locale.ENGLISH, this.context.getString(R.string.uploading), app.getName()))
                .setContentText(this.context.getString(R.string.uploading_description))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(this.context.getString(R.string.uploading_description)))
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_cloud_upload);

        this.notifier.notify(app.getUpdaterId(), notification.build());

        final List<File> files = new ArrayList<>();
        files.add(app.getBaseFile());
        files.addAll(app.getLibraryFileList());
        files.addAll(app.getSplitFileList());

        UploadHelper.checkFiles(files, new BatchUploadCallback(this, app, listener, notification));
    }

    /**
     * Interactive path for a single app: shows a non-cancelable indeterminate dialog whose cancel
     * button stays disabled until files are ready, then checks the base, library and split files
     * through an UploadCheckCallback.
     */
    private void confirmUpload(final App app, final UploadListener listener) {
        final MaterialDialog dialog = new MaterialDialog.Builder(this.context)
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .cancelable(false)
                .negativeText(android.R.string.cancel)
                .onNegative((d, action) -> cancelPendingCheck(listener, d, action))
                .show();

        dialog.getActionButton(DialogAction.NEGATIVE).setEnabled(false);

        final List<File> files = new ArrayList<>();
        files.add(app.getBaseFile());
        files.addAll(app.getLibraryFileList());
        files.addAll(app.getSplitFileList());

        UploadHelper.checkFiles(files, new UploadCheckCallback(this, dialog, app, listener));
    }

    /**
     * The main entry point, handles files and API key checks and returns details from user.
     * Will call the start upload method if successful.
     */
    public void upload() {
        // With no apps, nothing is uploaded and only a log entry is written.
        if (this.apps.isEmpty()) {
            Log.e("ML Manager Uploader", "APK can not be null");
            return;
        }

        final App app = this.apps.get(0);

        // Several apps: one details dialog showing the app count, then only the first app is
        // queued, and the others follow one by one through UploadResultListener.uploadNext. Batch
        // uploads take name, email and notes from prefs in BatchPromptCallback.
        if (this.apps.size() > 1) {
            DialogUtils.instance.showInput(this.context,
                    String.format(Locale.ENGLISH, context.getString(R.string.upload_batch_description), this.apps.size()), true,
                    new DetailsListener() {
                        @Override
                        public void onDetailsEntered(String name, String email, String notes) {
                            queueUpload(app, new UploadResultListener(app));
                            UploadHelper.showToast(context, R.string.upload_started_background);
                        }
                    });
        } else {
            this.confirmUpload(app, new UploadResultListener(app));
        }
    }

    /**
     * Dialog listener used for switching the upload progress dialog into the background.
     */
    private void switchToBackground(MaterialDialog dialog, DialogAction action) {
        // Hide button: from now on, progress, finishing and results go to the notification instead
        // of the dialog.
        this.batchMode = true;
    }

    /**
     * Gives an apps array to the Uploader.
     *
     * @param apps UM will process all the apps if there's more than one.
     * @return The current Uploader instance.
     */
    public UploadManager setApps(List<App> apps) {
        // The list is stored as given, not copied, so later addApp calls change the caller's list
        // too.
        this.apps = apps;
        return this;
    }

    /**
     * Gives the API Key to the Uploader.
     *
     * @param apiKey The Upload API key to authorize your uploads.
     * @return The current Uploader instance.
     */
    public UploadManager setApiKey(String apiKey) {
        // Stores the key in the shared UploadTokenStore singleton rather than in this manager, so
        // it outlives this instance.
        UploadTokenStore.getInstance().setApiKey(apiKey);
        return this;
    }

    /**
     * Adds a single app to the Uploader.
     *
     * @param app The single additional app to add.
     * @return The current Uploader instance.
     */
    public UploadManager addApp(App app) {
        this.apps.add(app);
        return this;
    }

    /**
     * Receives the result of an upload and queues the next app of the list.
     */
    private class UploadResultListener implements UploadListener {
        /**
         * The app whose result this listener receives; uploadNext finds it in apps by equals.
         */
        private final App app;

        UploadResultListener(App app) {
            this.app = app;
        }

        /**
         * Queues the app right after this one in apps; for example, with apps [A, B, C], A's
         * result queues B and C's result queues nothing.
         */
        private void uploadNext() {
            for (int i = 0; i < apps.size(); i++) {
                final App appCurrent = apps.get(i);

                if (appCurrent.equals(app) && i < apps.size() - 1) {
                    final App appNext = apps.get(i + 1);
                    queueUpload(appNext, new UploadResultListener(appNext));
                }
            }
        }

        @Override
        public void onUploadError(UploadError error) {
            // Only these three errors move on to the next app; any other error, such as
            // APKMIRROR_OFFLINE or USER_CANCELLED, ends the chain.
            if (error == UploadError.UPLOAD_ALREADY_UPLOADED || error == UploadError.UPLOAD_FAILED || error == UploadError.UNKNOWN_ERROR) {
                uploadNext();
            }
        }

        @Override
        public void onSuccess() {
            uploadNext();
        }
    }
}
