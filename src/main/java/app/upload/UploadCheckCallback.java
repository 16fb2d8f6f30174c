/*
 * Receives the file check result for a single, interactive upload started by confirmUpload.
 * Already-uploaded and offline results report the error, close the waiting dialog and show an
 * explanatory dialog. Ready files enable the dialog's cancel button and start the API key prompt,
 * whose callback reads this object's manager, dialog, app and listener.
 */
package app.upload;

import errors.UploadError;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenronix.apkmirror.objects.App;
import com.fenronix.apkmirror.objects.Uploadable;

import java.io.File;
import java.util.List;

import prompt.PromptTask;

import listeners.CheckListener;
import listeners.UploadListener;

/**
 * Callback that receives the check results of a single upload and handles redirection
 * or confirmation prompt calling.
 */
class UploadCheckCallback extends CheckListener {
    final UploadManager manager;
    final MaterialDialog dialog;
    final App app;
    final UploadListener listener;

    UploadCheckCallback(UploadManager manager, MaterialDialog dialog, App app, UploadListener listener) {
        this.manager = manager;
        this.dialog = dialog;
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void onAlreadyUploaded(Uploadable file) {
        listener.onUploadError(UploadError.UPLOAD_ALREADY_UPLOADED);
        manager.dismissDialog(dialog);
        UploadHelper.showAlreadyUploaded(manager.context, app.getName(), file.getLink());
    }

    @Override
    public void onOffline() {
        listener.onUploadError(UploadError.APKMIRROR_OFFLINE);
        manager.dismissDialog(dialog);
        UploadHelper.showOffline(manager.context);
    }

    @Override
    public void onFilesReady(List<File> files) {
        // Cancel is disabled in confirmUpload while the check runs and becomes usable here, just
        // before the prompt task is stored in manager.uploadCheck for cancelPendingCheck to
        // cancel.
        dialog.getActionButton(DialogAction.NEGATIVE).setEnabled(true);
        manager.uploadCheck = new PromptTask(new UploadPromptCallback(this, files));
    }
}
