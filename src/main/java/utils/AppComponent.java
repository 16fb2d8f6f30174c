/*
 * Returns the extraction folder under external storage, creating it on each call if it is missing.
 */
package utils;

import android.os.Environment;

import java.io.File;

/**
 * What the screens share: the extraction folder on external storage.
 */
public class AppComponent {
    public File getExtractionFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "MLManager/APKs");
        folder.mkdirs();
        return folder;
    }
}
