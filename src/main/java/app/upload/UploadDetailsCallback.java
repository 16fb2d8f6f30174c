package app.upload;

import listeners.DetailsListener;

/**
 * Callback used when the API Key for an upload is received and the user is prompted for details.
 */
class UploadDetailsCallback extends DetailsListener {
    final UploadPromptCallback promptCallback;
    final String apiKey;

    UploadDetailsCallback(UploadPromptCallback callback, String apiKey) {
        this.promptCallback = callback;
        this.apiKey = apiKey;
    }

    /**
     * Last step of the single-app path: the key from the prompt, the details the user typed and
     * the checked files.
     */
    @Override
    public void onDetailsEntered(String name, String email, String notes) {
        final UploadCheckCallback checkCallback = promptCallback.checkCallback;
        checkCallback.manager.startUpload(checkCallback.app, promptCallback.files, apiKey, name, email, notes, checkCallback.listener);
    }
}
