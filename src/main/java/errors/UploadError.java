/*
 * Lists the reasons an UploadListener receives when an upload does not succeed.
 */
package errors;

public enum UploadError {
    APKMIRROR_OFFLINE,
    UPLOAD_ALREADY_UPLOADED,
    UPLOAD_FAILED,
    UNKNOWN_ERROR,
    USER_CANCELLED
}
