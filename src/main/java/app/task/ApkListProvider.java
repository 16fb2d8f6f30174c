/*
 * Builds the list of apps that exist as .apk files in the extraction folder, parsing each archive
 * through the PackageManager instead of looking up installed packages. The work is wrapped in a
 * Single, so nothing runs until something subscribes, and the subscriber chooses the thread.
 */
package app.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fenronix.mlmanager.objects.AppInfo;

import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utils.AppComponent;

public class ApkListProvider {
    /**
     * One AppInfo for each .apk file of the extraction folder, read from the file itself.
     */
    public Single<List<AppInfo>> getApks(Context context, AppComponent component) {
        return Single.fromCallable(() -> {
            PackageManager packageManager = context.getPackageManager();
            List<AppInfo> apps = new ArrayList<>();
            // listFiles returns null when the folder is missing or cannot be read, and that case
            // yields an empty list.
            File[] files = component.getExtractionFolder().listFiles((dir, name) -> name.endsWith(".apk"));
            if (files == null) return apps;
            for (File file : files) {
                PackageInfo info = packageManager.getPackageArchiveInfo(file.getPath(), 0);
                if (info == null || info.applicationInfo == null) continue;
                // The archive is not installed, so both source paths are pointed at it to let the
                // label and icon be loaded from this file.
                info.applicationInfo.sourceDir = file.getPath();
                info.applicationInfo.publicSourceDir = file.getPath();
                apps.add(AppInfo.of(packageManager, info));
            }
            // Sorted by label, ignoring case. Archives the parser could not read were skipped
            // above.
            apps.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            return apps;
        });
    }
}
