/*
 * Checks the secondary screens: the main menu's items, the settings layout dialog, how the saved
 * layout sizes list rows, the about screen's links and icon animation, and the pro features
 * slides. Each test builds its own activity with Robolectric. Clicks go through TestApps.click, so
 * the main looper runs after each one. Started intents are read in order from the shadow
 * activity's queue, and dialogs are fetched through ShadowDialog once the looper has idled.
 */
package com.fenronix.mlmanager;

import static com.fenronix.mlmanager.TestApps.click;
import static com.fenronix.mlmanager.TestApps.row;
import static com.fenronix.mlmanager.TestApps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenronix.mlmanager.activities.AboutActivity;
import com.fenronix.mlmanager.activities.ListApksActivity;
import com.fenronix.mlmanager.activities.MainActivity;
import com.fenronix.mlmanager.activities.ProFeaturesActivity;
import com.fenronix.mlmanager.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The store page of the pro package; both the layout dialog and the last pro slide open it.
     */
    private static final String PRO_PAGE = "https://play.google.com/store/apps/details?id=com.fenronix.mlmanager.pro";

    /**
     * Searches the view tree depth first for a shown Button whose text equals the given text, and
     * returns null when none matches. isShown also requires every ancestor to be visible, so
     * buttons on hidden pages are skipped.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText()) && view.isShown()) return (Button) view;
        if (view instanceof ViewGroup) {
            // Children are visited in index order and the first match wins, so if two shown
            // buttons carry the same text, the earlier one in the tree is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void mainMenuOpensTheOtherScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two arrays are parallel: the menu item at each index must start the screen class at
        // the same index.
        int[] items = {R.id.action_settings, R.id.action_about, R.id.action_extracted_apks, R.id.action_pro_features};
        Class<?>[] screens = {SettingsActivity.class, AboutActivity.class, ListApksActivity.class, ProFeaturesActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void layoutDialogSavesDefaultAndSendsCompactToTheStore() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_container);
        Preference layout = fragment.findPreference("prefAppLayout");
        // The preference's own click listener is called directly. The looper is then idled so that
        // the dialog it opens is showing before getLatestDialog reads it.
        layout.getOnPreferenceClickListener().onPreferenceClick(layout);
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // With the saved default layout, confirming is allowed from the start.
        assertTrue(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());

        // Picking the compact layout disables confirming and reveals the neutral button, which
        // opens the pro store page instead, so the compact choice cannot be saved from here.
        click(dialog.findViewById(R.id.dialog_app_layout_compact));
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        assertEquals(View.VISIBLE, dialog.getActionButton(DialogAction.NEUTRAL).getVisibility());
        click(dialog.getActionButton(DialogAction.NEUTRAL));
        assertEquals(PRO_PAGE, shadowOf(settings).getNextStartedActivity().getDataString());

        // The saved value is first set to "2", so finding "1" afterwards proves that choosing
        // default and confirming writes the value, and the dialog then closes.
        MLManagerApplication.getAppPreferences().setAppLayout("2");
        click(dialog.findViewById(R.id.dialog_app_layout_default));
        click(dialog.getActionButton(DialogAction.POSITIVE));
        assertEquals("1", MLManagerApplication.getAppPreferences().getAppLayout());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mainListRowsFollowTheSavedLayout() throws Exception {
        // Each layout value gets a fresh activity, since the row layout is applied when the list
        // is built. The app's own package is listed as "ML Manager", so its row serves as the
        // sample.
        for (String layout : new String[]{"1", "2"}) {
            MLManagerApplication.getAppPreferences().setAppLayout(layout);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> row(activity.findViewById(R.id.app_fragment_recyclerview), R.id.item_app_name, "ML Manager") != null);
            View icon = row(activity.findViewById(R.id.app_fragment_recyclerview), R.id.item_app_name, "ML Manager")
                    .findViewById(R.id.item_app_icon);
            // Layout heights are in pixels, and dividing by the density gives dp. For example, at
            // density 2.0, 96 px rounds to 48 for layout "1" and 64 px rounds to 32 for layout
            // "2".
            float dp = activity.getResources().getDisplayMetrics().density;
            assertEquals(layout.equals("1") ? 48 : 32, Math.round(icon.getLayoutParams().height / dp));
        }
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsPages() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.app_version)).getText().toString());
        // Parallel arrays again: each about button must open the page at the same index.
        int[] buttons = {R.id.about_google_play, R.id.about_website, R.id.about_author1_website, R.id.about_author2_dribbble};
        String[] pages = {"https://play.google.com/store/apps/details?id=com.fenronix.mlmanager",
                "https://example.com/mlmanager-website", "https://example.com/mlmanager-author-website",
                "https://example.com/mlmanager-designer-dribbble"};
        for (int i = 0; i < buttons.length; i++) {
            click(activity.findViewById(buttons[i]));
            assertEquals(pages[i], shadowOf(activity).getNextStartedActivity().getDataString());
        }
        // The icon starts unrotated. A click starts a rotation animation, and advancing the
        // looper's clock 1100 ms lets it run to its end at a full 360 degrees.
        View icon = activity.findViewById(R.id.about_app_icon);
        assertEquals(0f, icon.getRotation(), 0f);
        click(icon);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(360f, icon.getRotation(), 0f);
    }

    @Test
    public void proFeaturesShowFiveSlidesSkipAndDone() {
        ProFeaturesActivity activity = Robolectric.buildActivity(ProFeaturesActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Five slides are identified by a fragment of their description. Only the first four have
        // an image, which is why images has four entries and the fifth slide expects the image
        // view hidden.
        String[] texts = {"compact layout", "favourite apps", "Hide apps", "backups", "support the development"};
        int[] images = {R.drawable.pro_feature_layout, R.drawable.pro_feature_favorite, R.drawable.pro_feature_hide, R.drawable.pro_feature_backup};
        for (int i = 0; i < texts.length; i++) {
            // Idling lets the pager settle on the slide reached by the previous Next click before
            // its views are read.
            shadowOf(Looper.getMainLooper()).idle();
            TextView description = activity.findViewById(R.id.tvDescription);
            assertTrue(description.getText().toString().contains(texts[i]));
            assertEquals(i < 4, activity.findViewById(R.id.imgFeature).isShown());
            if (i < 4) assertEquals(images[i], shadowOf(((ImageView) activity.findViewById(R.id.imgFeature)).getDrawable()).getCreatedFromResId());
            // The last slide has no Next button; its "Get pro" button is clicked after the loop.
            if (i < 4) click(button(root, "Next"));
        }
        click(button(root, "Get pro"));
        assertEquals(PRO_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());

        // A second, fresh activity checks the cancel button, found by the platform's cancel
        // string, which finishes the screen straight from the first slide.
        ProFeaturesActivity skipped = Robolectric.buildActivity(ProFeaturesActivity.class).setup().get();
        click(button(skipped.getWindow().getDecorView(), skipped.getString(android.R.string.cancel)));
        assertTrue(skipped.isFinishing());
    }
}
