/*
 * Receives the end of an upload: either success or one UploadError naming the failure.
 */
package listeners;

import errors.UploadError;

public interface UploadListener {
    void onUploadError(UploadError error);

    void onSuccess();
}
