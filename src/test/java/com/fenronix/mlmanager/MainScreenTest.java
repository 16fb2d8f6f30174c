/*
 * Drives the main screen through Robolectric against three fake packages installed before each
 * test: two user apps and one flagged as a system app. The tests check the list, the bottom
 * navigation, search, the multi-select menu, extraction, sharing and refresh. Every test first
 * waits for the Notes row, because the list fills asynchronously, and then finds rows by their
 * shown name through TestApps.row. Started activities are read back from the shadow activity's
 * queue, one per getNextStartedActivity call, so each check takes the intent that the preceding
 * click produced.
 */
package com.fenronix.mlmanager;

import static com.fenronix.mlmanager.TestApps.click;
import static com.fenronix.mlmanager.TestApps.row;
import static com.fenronix.mlmanager.TestApps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenronix.mlmanager.activities.AppActivity;
import com.fenronix.mlmanager.activities.MainActivity;
import com.fenronix.mlmanager.fragments.AppsFragment;
import com.fenronix.mlmanager.objects.AppInfo;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity activity;

    /**
     * The packages are installed before the activity is built, so the first load of the list
     * already sees them. The system flag on the third package keeps it out of the default list.
     */
    @Before
    public void start() throws Exception {
        TestApps.install("com.example.notes", "Notes", false);
        TestApps.install("com.example.camera", "Camera", false);
        TestApps.install("com.example.settings", "Settings service", true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() returns before the list is filled, so the tests can rely on the Notes row only
        // after this wait.
        waitFor(() -> row(list(), R.id.item_app_name, "Notes") != null);
    }

    /**
     * Looked up on every call rather than stored, because switching tabs can take the list out of
     * the hierarchy; it may then return null, which the waits below allow for.
     */
    private RecyclerView list() {
        return activity.findViewById(R.id.app_fragment_recyclerview);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void listsInstalledAppsAndATapOpensTheDetails() {
        assertNotNull(row(list(), R.id.item_app_name, "Camera"));
        // The app flagged as system is left out of the default list even though it is installed.
        assertNull(row(list(), R.id.item_app_name, "Settings service"));
        row(list(), R.id.item_app_name, "Notes").performClick();
        // Takes the intent started by the tap; its package extra must carry the tapped row's
        // package name.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.example.notes", started.getStringExtra(AppActivity.EXTRA_PACKAGE));
    }

    @Test
    public void systemListAndProCategories() throws Exception {
        BottomNavigationView navigation = (BottomNavigationView) view(R.id.bottom_navigation);
        // The wait checks both that a list exists again and that the system row is in it, because
        // the tab switch replaces the shown list.
        navigation.setSelectedItemId(R.id.nav_system);
        waitFor(() -> list() != null && row(list(), R.id.item_app_name, "Settings service") != null);
        assertNull(row(list(), R.id.item_app_name, "Notes"));

        navigation.setSelectedItemId(R.id.nav_favorites);
        // The favourites tab shows a full-version notice instead of a list, and its open button
        // starts the store page of the pro package.
        waitFor(() -> view(R.id.full_version_required) != null && view(R.id.full_version_required).isShown());
        click(view(R.id.app_fragment_button_open));
        assertEquals("https://play.google.com/store/apps/details?id=" + MLManagerApplication.getProPackage(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void searchNarrowsAndCancelBringsTheListBack() throws Exception {
        AppsFragment fragment = (AppsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Calls the fragment's query listener directly instead of typing into the SearchView.
        // Camera still matches "CAM", so the filter ignores case.
        fragment.onQueryTextChange("CAM");
        waitFor(() -> row(list(), R.id.item_app_name, "Notes") == null);
        assertNotNull(row(list(), R.id.item_app_name, "Camera"));

        // A query that matches nothing shows the no-results view; its cancel button must clear the
        // search and bring back the full list.
        fragment.onQueryTextChange("nothing like this");
        waitFor(() -> view(R.id.no_results).isShown());
        click(view(R.id.no_results_cancel_search));
        waitFor(() -> !view(R.id.no_results).isShown() && row(list(), R.id.item_app_name, "Notes") != null);
    }

    @Test
    public void selectionCountsInSubtitleAndLabels() throws Exception {
        // A long click starts selection mode, after which a plain click toggles a row instead of
        // opening its details; the null started-activity check below confirms that nothing was
        // opened.
        row(list(), R.id.item_app_name, "Notes").performLongClick();
        row(list(), R.id.item_app_name, "Camera").performClick();
        assertEquals("2 apps selected", activity.getSupportActionBar().getSubtitle());
        // The labels that the menu shows, made from the layout's fab_label
        assertEquals("Extract 2 apps", ((TextView) view(R.id.fab_extract).getTag(com.github.clans.fab.R.id.fab_label)).getText());
        assertEquals("Upload 2 apps", ((TextView) view(R.id.fab_upload).getTag(com.github.clans.fab.R.id.fab_label)).getText());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Clicking a selected row again deselects it, so the count drops from 2 to 1. Select all
        // then counts every item the adapter holds, not only the rows on screen.
        row(list(), R.id.item_app_name, "Camera").performClick();
        assertEquals("1 app selected", activity.getSupportActionBar().getSubtitle());
        click(view(R.id.fab_select_all));
        int all = list().getAdapter().getItemCount();
        assertEquals(all + " apps selected", activity.getSupportActionBar().getSubtitle());
        // Closing the menu ends selection and removes the subtitle entirely rather than showing a
        // zero count.
        click(view(R.id.fab_close));
        assertNull(activity.getSupportActionBar().getSubtitle());
    }

    @Test
    public void batchExtractCopiesTheApks() throws Exception {
        row(list(), R.id.item_app_name, "Notes").performLongClick();
        row(list(), R.id.item_app_name, "Camera").performClick();
        click(view(R.id.fab_extract));
        // The expected output files come from the app's own AppUtils helper, using the same name,
        // package and version "1.2" that TestApps.install gave the packages.
        File notes = AppUtils.getApkFile(new AppInfo("Notes", "com.example.notes", "1.2", null, null, false, null, null));
        File camera = AppUtils.getApkFile(new AppInfo("Camera", "com.example.camera", "1.2", null, null, false, null, null));
        // Extraction finishes off the main thread, so the test waits for the latest dialog to be a
        // showing MaterialDialog titled Success before it checks that both files exist.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && "Success".contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText()));
        assertTrue(notes.exists() && camera.exists());
    }

    @Test
    public void listAppsSharesOneLinePerApp() {
        // With one app selected, the shared text has one line per app: the label, " - ", the app's
        // store address, then a newline.
        row(list(), R.id.item_app_name, "Notes").performLongClick();
        click(view(R.id.fab_list_apps));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Notes - https://play.google.com/store/apps/details?id=com.example.notes\n",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        // Maps is installed after the list has loaded, so its row can appear only if the refresh
        // reloads the package list.
        TestApps.install("com.example.maps", "Maps", false);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) view(R.id.pull_to_refresh);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private field is
        // read by reflection and onRefresh is called as a pull gesture would call it. This breaks
        // if the library renames that field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> row(list(), R.id.item_app_name, "Maps") != null);
    }
}
