/*
 * Defines the three outcomes of a file check: an existing upload was found, the server is offline,
 * or the files are ready to send.
 */
package listeners;

import com.fenronix.apkmirror.objects.Uploadable;

import java.io.File;
import java.util.List;

/**
 * The answer of UploadHelper.checkFiles.
 */
public abstract class CheckListener {
    public abstract void onAlreadyUploaded(Uploadable existingFile);

    public abstract void onOffline();

    public abstract void onFilesReady(List<File> files);
}
