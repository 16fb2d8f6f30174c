/*
 * Robolectric tests for the app details screen. Each test installs or reuses a package and opens
 * AppActivity through its package extra. The tests check the shown texts, the intents the buttons
 * start, the extracted APK file, the favourite and hidden sets with the category lists built by
 * AppListTask, and the clipboard after long presses.
 */
package com.fenronix.mlmanager;

import static com.fenronix.mlmanager.TestApps.click;
import static com.fenronix.mlmanager.TestApps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.fenronix.mlmanager.activities.AppActivity;
import com.fenronix.mlmanager.objects.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import enums.AppType;
import task.AppListTask;
import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * setup drives the activity through create, start and resume, so its views are filled before
     * the test reads them.
     */
    private AppActivity open(String packageName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class)
                .putExtra(AppActivity.EXTRA_PACKAGE, packageName);
        return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
    }

    private static String text(AppActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the lazy load synchronously with blockingGet, so a test can compare categories
     * directly.
     */
    private static List<AppInfo> category(AppType type) {
        return new AppListTask().loadApps(RuntimeEnvironment.getApplication(), type,
                MLManagerApplication.getAppPreferences()).blockingGet();
    }

    @Test
    public void showsTheAppsDetails() throws Exception {
        TestApps.install("com.example.notes", "Notes", false);
        AppActivity activity = open("com.example.notes");
        assertEquals("Notes", text(activity, R.id.app_name));
        assertEquals("1.2", text(activity, R.id.app_version));
        assertEquals("12", text(activity, R.id.app_version_code));
        assertEquals("com.example.notes", text(activity, R.id.app_apk));
        // The size text is digits with separators, then kB, KB or MB, as in "12.3 MB" or "850 kB".
        assertTrue(text(activity, R.id.app_size).matches("[0-9.,]+ [kKM]B"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_store_layout).getVisibility());
    }

    @Test
    public void actionsStartTheirIntents() {
        // The app under test opens its own page, so its launch intent resolves to its own main
        // activity.
        AppActivity activity = open(RuntimeEnvironment.getApplication().getPackageName());
        click(activity.findViewById(R.id.app_open));
        assertEquals("com.fenronix.mlmanager.activities.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.app_uninstall));
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.fenronix.mlmanager", uninstall.getDataString());
        click(activity.findViewById(R.id.app_store));
        assertEquals("https://play.google.com/store/apps/details?id=com.fenronix.mlmanager",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Clearing the cache and clearing the data both lead to the system details screen of the
        // package.
        for (int id : new int[]{R.id.app_clear_cache, R.id.app_clear_data}) {
            click(activity.findViewById(id));
            Intent details = shadowOf(activity).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
            assertEquals("package:com.fenronix.mlmanager", details.getDataString());
        }
    }

    @Test
    public void extractSavesTheApk() throws Exception {
        TestApps.install("com.example.notes", "Notes", false);
        AppActivity activity = open("com.example.notes");
        click(activity.findViewById(R.id.app_extract));
        // Only the package and version matter here, because getApkFile builds the file name from
        // them.
        AppInfo notes = new AppInfo("Notes", "com.example.notes", "1.2", null, null, false, null, null);
        // Extraction runs in the background, so the test polls until the file has content.
        waitFor(() -> AppUtils.getApkFile(notes).length() > 0);
    }

    @Test
    public void favouriteMovesTheAppAndTheFreeBuildHasNoHideToggle() throws Exception {
        TestApps.install("com.example.notes", "Notes", false);
        AppActivity activity = open("com.example.notes");
        click(activity.findViewById(R.id.app_favorite));
        assertTrue(MLManagerApplication.getAppPreferences().getFavoriteApps().contains("com.example.notes"));
        // The next FAVORITE load already includes the app, since each load reads the set again.
        assertEquals("Notes", category(AppType.FAVORITE).get(0).getName());
        click(activity.findViewById(R.id.app_favorite));
        assertFalse(MLManagerApplication.getAppPreferences().getFavoriteApps().contains("com.example.notes"));

        // The Hidden list is a pro panel, so the free build offers no way to hide an app.
        assertEquals(View.GONE, activity.findViewById(R.id.app_hide_layout).getVisibility());
        // Hiding goes straight through the preferences; afterwards the app leaves INSTALLED and
        // appears in HIDDEN.
        MLManagerApplication.getAppPreferences().setHiddenApps(new java.util.HashSet<>(List.of("com.example.notes")));
        assertEquals("Notes", category(AppType.HIDDEN).get(0).getName());
        assertTrue(category(AppType.INSTALLED).stream().noneMatch(app -> app.getAPK().equals("com.example.notes")));
    }

    @Test
    public void longPressesCopyVersionAndPackage() throws Exception {
        TestApps.install("com.example.notes", "Notes", false);
        AppActivity activity = open("com.example.notes");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(activity.findViewById(R.id.app_version).performLongClick());
        // A long press on the version copies version and code together, as in "1.2 (12)".
        assertEquals("1.2 (12)", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(activity.findViewById(R.id.app_apk).performLongClick());
        assertEquals("com.example.notes", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
