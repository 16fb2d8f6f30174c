/*
 * Builds the intents for sharing text or a file, opening the store page or a link, and opening an
 * app or its system details screen. getShareIntent exposes the file through this app's
 * FileProvider, using the package name plus ".fileprovider" as authority, and grants the receiver
 * read access to the resulting URI.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.fenronix.mlmanager.objects.AppInfo;

import java.io.File;

public class IntentUtils {
    public static Intent getShareTextIntent(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    public static void openGooglePlay(Context context, String packageName) {
        // The store page is addressed by package id inside a web link, which openUrl then opens.
        openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public static void openUrl(Context context, String url) {
        // Starts at once; if no activity can handle the link, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static Intent getShareIntent(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        return new Intent(Intent.ACTION_SEND).setType("application/vnd.android.package-archive")
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** Starts the installed app of that package; one without a launcher screen opens its details. */
    public static Intent getLaunchIntent(Context context, AppInfo appInfo) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(appInfo.getAPK());
        return intent != null ? intent : getDetailsIntent(appInfo.getAPK());
    }

    public static Intent getDetailsIntent(String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
    }
}
