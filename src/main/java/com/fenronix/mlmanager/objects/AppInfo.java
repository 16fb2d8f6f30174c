/*
 * An immutable record of one app, built by of from a PackageInfo: its label, package name, version
 * name, APK path, icon, whether it is a system app, and its split APK and shared library paths.
 * Null arrays become empty ones, so callers can loop over them without checks.
 */
package com.fenronix.mlmanager.objects;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * An app, installed or read from an APK file; source is the path of its APK.
 */
public class AppInfo {
    private final String name;
    private final String apk;
    private final String version;
    private final String source;
    private final Drawable icon;
    private final boolean system;
    private final String[] splitSources;
    private final String[] libraries;

    public AppInfo(String name, String apk, String version, String source, Drawable icon, boolean system,
                   String[] splitSources, String[] libraries) {
        this.name = name;
        this.apk = apk;
        this.version = version;
        this.source = source;
        this.icon = icon;
        this.system = system;
        this.splitSources = splitSources != null ? splitSources : new String[0];
        this.libraries = libraries != null ? libraries : new String[0];
    }

    public static AppInfo of(PackageManager packageManager, PackageInfo info) {
        ApplicationInfo app = info.applicationInfo;
        // The label and icon are loaded here, so each object costs its PackageManager lookups when
        // it is built.
        return new AppInfo(packageManager.getApplicationLabel(app).toString(), info.packageName, info.versionName,
                app.sourceDir, packageManager.getApplicationIcon(app), (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0,
                app.splitSourceDirs, app.sharedLibraryFiles);
    }

    public String getName() {
        return name;
    }

    public String getAPK() {
        return apk;
    }

    public String getVersion() {
        return version;
    }

    public String getSource() {
        return source;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isSystem() {
        return system;
    }

    /**
     * Returns the held array itself, so a change made by one caller is seen by every user of this
     * object.
     */
    public String[] getSplitSources() {
        return splitSources;
    }

    public String[] getLibraries() {
        return libraries;
    }
}
