/*
 * Groups the dialogs around extraction, backup and upload. extractApps copies one APK per step on
 * an io thread and continues on the main thread, so the dialog title counts up and the first
 * failed copy stops the batch. backupApp re-reads the installed package so that the copy uses its
 * current source and version, then reports the result in a message dialog. uploadApps turns each
 * app and its split and library paths into upload entries and sends them with the stored upload
 * key.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenronix.apkmirror.objects.App;
import com.fenronix.mlmanager.MLManagerApplication;
import com.fenronix.mlmanager.R;
import com.fenronix.mlmanager.objects.AppInfo;

import app.upload.UploadManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import listeners.OnBatchCompleteListener;

public class DialogUtils {
    /**
     * Builds an indeterminate progress dialog that cannot be cancelled; the caller must show it.
     */
    public static MaterialDialog.Builder buildProgressDialog(Context context, String title, String content) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .progress(true, 0)
                .cancelable(false);
    }

    /**
     * Copies each app's APK into the extraction folder in turn, from index on, then closes the
     * dialog and tells the listener.
     */
    public static void extractApps(Context context, MaterialDialog dialog, List<AppInfo> apps, int index,
                                   OnBatchCompleteListener listener) {
        // Past the last index the batch is done, so an empty list succeeds at once.
        if (index >= apps.size()) {
            dialog.dismiss();
            listener.onSuccess();
            return;
        }
        AppInfo app = apps.get(index);
        // Example: the second of three apps gets a title ending in (2/3).
        dialog.setTitle(String.format(Locale.US, "%1$s (%2$d/%3$d)",
                context.getString(R.string.m_extract_dialog_apk_copied, app.getName()), index + 1, apps.size()));
        Single.fromCallable(() -> AppUtils.copyApk(app))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(copied -> {
                    if (copied) {
                        // Recursing only after a successful copy keeps the copies strictly one
                        // after another.
                        extractApps(context, dialog, apps, index + 1, listener);
                    } else {
                        dialog.dismiss();
                        listener.onFailure();
                    }
                });
    }

    public static void showMessage(Context context, String title, String content) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(android.R.string.ok)
                .show();
    }

    /** Saves the installed app's current APK into the extraction folder. */
    public static void backupApp(Context context, AppInfo appInfo) {
        boolean saved;
        try {
            PackageManager packageManager = context.getPackageManager();
            // A package that is no longer installed throws NameNotFoundException, which counts as
            // a failed backup.
            saved = AppUtils.copyApk(AppInfo.of(packageManager, packageManager.getPackageInfo(appInfo.getAPK(), 0)));
        } catch (PackageManager.NameNotFoundException e) {
            saved = false;
        }
        showMessage(context, context.getString(saved ? R.string.m_success : R.string.m_failure),
                context.getString(saved ? R.string.m_backup_success : R.string.m_extract_failed, appInfo.getName()));
    }

    public static void uploadApps(Context context, List<AppInfo> apps) {
        List<App> uploads = new ArrayList<>();
        for (AppInfo app : apps) {
            uploads.add(new App(app.getName(), app.getAPK(), app.getVersion(), new File(app.getSource()),
                    toFiles(app.getSplitSources()), toFiles(app.getLibraries())));
        }
        new UploadManager(context)
                .setApps(uploads)
                .setApiKey(MLManagerApplication.getAppPreferences().getUploadKey())
                .upload();
    }

    private static List<File> toFiles(String[] paths) {
        List<File> files = new ArrayList<>();
        // Each path becomes a File; a null array would throw here.
        for (String path : paths) files.add(new File(path));
        return files;
    }
}
