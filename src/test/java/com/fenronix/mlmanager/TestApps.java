/*
 * install registers a fake package with the shadow package manager, backed by a real file in the
 * cache directory. waitFor pumps the main looper until a condition holds, click performs a click
 * and then runs the work it posted, and row finds a list row by its text. Tests call install
 * before building an activity, so that the activity's first package query already sees the app.
 */
package com.fenronix.mlmanager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.function.BooleanSupplier;

/**
 * Installs apps into Robolectric's package manager, each with an APK file of its own (the app's
 * resource package with the package name after it), and waits for the main looper to reach a state.
 */
public class TestApps {
    public static PackageInfo install(String packageName, String label, boolean system) throws Exception {
        // Copies target/resources.ap_, which must exist, and REPLACE_EXISTING lets the same
        // package be installed again in a later test. Appending the package name gives every
        // installed APK different content.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), packageName + ".apk");
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.write(apk.toPath(), packageName.getBytes(), StandardOpenOption.APPEND);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.2";
        // Every fake app gets version name "1.2" and code 12, which is why the upload dialog
        // titles read "Upload Notes 1.2".
        info.setLongVersionCode(12);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        // Only FLAG_SYSTEM decides whether an app is treated as a system app; all other flags are
        // left clear.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline runs on wall time. Each round advances the looper 20 ms of simulated time,
        // checks the condition, then really sleeps 20 ms so background threads can make progress.
        // On timeout the condition is checked once more, and the test fails with "condition not
        // reached".
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Clicks the view, then runs the main looper, so that butterknife's debouncing lets the next click through. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown row of the list whose text view with that id shows the text. */
    public static View row(RecyclerView list, int textId, String text) {
        // Only attached children are searched, so a row scrolled out of view is not found and null
        // is returned. The first match in child order wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.contentEquals(view.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
