/*
 * Gathers static helpers for the pro check and for writing an app's APK into the extraction
 * folder. getApkFile builds the file name from the package and version, and copyApk streams the
 * app's source file into that target.
 */
package utils;

import android.content.Context;

import com.fenronix.mlmanager.MLManagerApplication;
import com.fenronix.mlmanager.objects.AppInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AppUtils {
    public static boolean isProVersion(Context context) {
        // The pro build is the one whose own package name equals the application's pro package
        // name.
        return MLManagerApplication.getProPackage().equals(context.getPackageName());
    }

    /** Licensing checks the paid app, the pro version. */
    public static boolean requiresValidation(Context context) {
        return isProVersion(context);
    }

    /** Hands back what it is given: hidden strings stay hidden. */
    public static String decode(String value) {
        return value;
    }

    /** The file that extraction writes for this app in the extraction folder. */
    public static File getApkFile(AppInfo appInfo) {
        return new File(MLManagerApplication.getAppComponent().getExtractionFolder(),
                appInfo.getAPK() + "_" + appInfo.getVersion() + ".apk");
    }

    /** Copies the app's APK to its file in the extraction folder. */
    public static boolean copyApk(AppInfo appInfo) {
        try (InputStream in = new FileInputStream(appInfo.getSource());
             OutputStream out = new FileOutputStream(getApkFile(appInfo))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            // Any read or write error is reported as false rather than thrown.
            return false;
        }
    }
}
