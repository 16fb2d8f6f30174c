/*
 * Handles the API key prompt result for a single, interactive upload. A received key closes the
 * waiting dialog and opens the details dialog showing the app's name and version, whose
 * UploadDetailsCallback then starts the upload. An offline result reports the error and closes the
 * dialog.
 */
package app.upload;

import errors.UploadError;

import com.fenronix.apkmirror.R;

import java.util.List;

import listeners.PromptListener;

class UploadPromptCallback extends PromptListener {
    final UploadCheckCallback checkCallback;
    final List files;

    UploadPromptCallback(UploadCheckCallback callback, List files) {
        this.checkCallback = callback;
        this.files = files;
    }

    @Override
    public void onOffline() {
        this.checkCallback.listener.onUploadError(UploadError.APKMIRROR_OFFLINE);
        this.checkCallback.manager.dismissDialog(this.checkCallback.dialog);
        // The offline dialog is shown only while the PromptTask in manager.uploadCheck is not
        // done.
        if (!this.checkCallback.manager.uploadCheck.isDone()) {
            UploadHelper.showOffline(this.checkCallback.manager.context);
        }
    }

    @Override
    public void onKeyReceived(String key) {
        this.checkCallback.manager.dismissDialog(this.checkCallback.dialog);
        DialogUtils.instance.showInput(this.checkCallback.manager.context,
                String.format(this.checkCallback.manager.context.getString(R.string.upload_description), this.checkCallback.app.getName(), this.checkCallback.app.getVersion()),
                true, new UploadDetailsCallback(this, key));
    }
}
