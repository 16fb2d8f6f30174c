/*
 * Creates the process-wide AppPreferences and AppComponent once at start-up and exposes them
 * through static getters. On Android 8.0 and later it also registers the low-importance channel
 * used for upload notifications.
 */
package com.fenronix.mlmanager;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import utils.AppComponent;
import utils.AppPreferences;

public class MLManagerApplication extends Application {
    /** The pro version is a separate app on Google Play. */
    private static final String PRO_PACKAGE = "com.fenronix.mlmanager.pro";

    /**
     * Null until onCreate has run.
     */
    private static AppPreferences appPreferences;
    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appPreferences = new AppPreferences(this);
        appComponent = new AppComponent();

        // Channels exist only from API 26. Creating one with an existing id does not add a second,
        // so repeating this on each start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    "channel_upload", getString(R.string.channel_upload), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static AppPreferences getAppPreferences() {
        return appPreferences;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static String getProPackage() {
        return PRO_PACKAGE;
    }

    /**
     * The store page that a pro purchase opens: the pro version's package.
     */
    public static String getProInfo() {
        return PRO_PACKAGE;
    }
}
