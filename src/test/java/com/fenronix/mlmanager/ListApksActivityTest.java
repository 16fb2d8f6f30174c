/*
 * Robolectric tests for the extracted APK list. start empties the extraction folder and can copy a
 * build resource file in as this app's version 1.0 APK. It then waits for the progress view to
 * hide. The tests act on that row through its delete button or popup menu, then check the file,
 * the empty view and the intents that were started.
 */
package com.fenronix.mlmanager;

import static com.fenronix.mlmanager.TestApps.click;
import static com.fenronix.mlmanager.TestApps.row;
import static com.fenronix.mlmanager.TestApps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.mlmanager.activities.ListApksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ListApksActivityTest {
    /**
     * The APK file that the last start created or would have created, kept so tests can check it
     * after a deletion.
     */
    private File extracted;

    private ListApksActivity start(boolean withApk) throws Exception {
        File folder = MLManagerApplication.getAppComponent().getExtractionFolder();
        // Clearing the folder first keeps files from earlier tests out of the list.
        for (File file : folder.listFiles()) file.delete();
        extracted = new File(folder, "com.fenronix.mlmanager_1.0.apk");
        // Without this copy the folder stays empty, and the list is expected to show its empty
        // view.
        if (withApk) Files.copy(new File("target/resources.ap_").toPath(), extracted.toPath());
        ListApksActivity activity = Robolectric.buildActivity(ListApksActivity.class).setup().get();
        // Loading is asynchronous; the hidden progress view marks its end.
        waitFor(() -> !activity.findViewById(R.id.progress).isShown());
        return activity;
    }

    private static View row(ListApksActivity activity) {
        // Finds the row whose package text is this app's package.
        return TestApps.row(activity.findViewById(R.id.apks_recyclerview), R.id.item_apk_apk, "com.fenronix.mlmanager");
    }

    private static void menu(ListApksActivity activity, int item) {
        click(row(activity).findViewById(R.id.item_apk_menu));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem menuItem = popup.getMenu().findItem(item);
        // Calls the menu's listener directly, as a tap would, and requires it to report the item
        // as handled.
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menuItem));
    }

    @Test
    public void listsTheExtractedApksOrShowsEmpty() throws Exception {
        ListApksActivity activity = start(true);
        View row = row(activity);
        assertNotNull(row);
        assertEquals("1.0", ((android.widget.TextView) row.findViewById(R.id.item_apk_version)).getText().toString());
        assertFalse(activity.findViewById(R.id.no_apps).isShown());

        // A second start without the file leaves only the empty view.
        assertTrue(start(false).findViewById(R.id.no_apps).isShown());
    }

    @Test
    public void deleteRemovesTheFileAndTheLastRowShowsEmpty() throws Exception {
        ListApksActivity activity = start(true);
        click(row(activity).findViewById(R.id.item_apk_delete));
        assertFalse(extracted.exists());
        // Deleting the only row empties the list, which then shows the empty view.
        assertTrue(activity.findViewById(R.id.no_apps).isShown());
    }

    @Test
    public void sendSharesTheApkFile() throws Exception {
        ListApksActivity activity = start(true);
        menu(activity, R.id.action_send);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share goes through a chooser, and the intent wrapped inside it is the actual send.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString().endsWith("/com.fenronix.mlmanager_1.0.apk"));
    }

    @Test
    public void runStartsTheInstalledApp() throws Exception {
        ListApksActivity activity = start(true);
        menu(activity, R.id.action_run);
        assertEquals("com.fenronix.mlmanager.activities.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backupSavesTheInstalledApk() throws Exception {
        TestApps.install("com.fenronix.mlmanager", "ML Manager", false);
        ListApksActivity activity = start(true);
        menu(activity, R.id.action_backup);
        // Backup copies the installed package, so the new file carries the installed version 1.2,
        // not the listed 1.0.
        assertTrue(new File(extracted.getParentFile(), "com.fenronix.mlmanager_1.2.apk").length() > 0);
    }

    @Test
    public void backAndUpReturnOk() throws Exception {
        ListApksActivity activity = start(false);
        // Selecting home is handled as up, which sets RESULT_OK and finishes the activity.
        activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
