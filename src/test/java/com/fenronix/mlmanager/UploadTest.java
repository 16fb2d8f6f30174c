/*
 * Exercises uploads end to end against an UploadServer run in-process on a port the system picks,
 * storing its files in a temporary folder. Before each test, two user apps are installed and the
 * upload address and key are written to the default shared preferences; after each test, the
 * server stops. Tests start uploads from the details screen or the main list's upload menu, fill
 * the three-field details dialog, and wait for dialogs or notifications by title, because the
 * network work runs off the main thread. The stored folder is then read back to check what
 * arrived.
 */
package com.fenronix.mlmanager;

import static com.fenronix.mlmanager.TestApps.click;
import static com.fenronix.mlmanager.TestApps.row;
import static com.fenronix.mlmanager.TestApps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenronix.apkmirror.server.UploadServer;
import com.fenronix.mlmanager.activities.AppActivity;
import com.fenronix.mlmanager.activities.MainActivity;
import com.fenronix.mlmanager.services.OnClearFromRecentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads from the app's own buttons to the stand-in upload server, started here on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    @Rule
    public TemporaryFolder stored = new TemporaryFolder();
    private UploadServer server;

    @Before
    public void startServer() throws Exception {
        TestApps.install("com.example.notes", "Notes", false);
        TestApps.install("com.example.camera", "Camera", false);
        // Port 0 lets the system pick a free port, read back through getPort. The key given here
        // is the one the stored settings must match for an upload to be accepted.
        server = new UploadServer(0, "secret", stored.getRoot());
        server.start();
        settings("http://127.0.0.1:" + server.getPort() + "/", "secret");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * commit writes synchronously, so the app reads the new address and key on the very next
     * click.
     */
    private static void settings(String address, String key) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("prefUploadServer", address).putString("prefUploadKey", key).commit();
    }

    /**
     * Waits for any showing MaterialDialog whose title starts with the text, among all dialogs
     * shown so far rather than only the latest. The list carries the match out of the lambda. If
     * the wait times out, waitFor fails before get(0) is reached.
     */
    private static MaterialDialog dialog(String title) throws InterruptedException {
        List<MaterialDialog> found = new ArrayList<>();
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof MaterialDialog && dialog.isShowing()
                        && ((MaterialDialog) dialog).getTitleView().getText().toString().startsWith(title)) {
                    found.add((MaterialDialog) dialog);
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    /**
     * Fills the custom view's three text fields in child order (name, email, notes) and confirms.
     * The title is matched as a prefix, so "Upload Notes" also finds "Upload Notes 1.2".
     */
    private static void enterDetails(String title) throws InterruptedException {
        MaterialDialog details = dialog(title);
        ViewGroup fields = (ViewGroup) details.getCustomView();
        ((EditText) fields.getChildAt(0)).setText("Ann");
        ((EditText) fields.getChildAt(1)).setText("ann@example.com");
        ((EditText) fields.getChildAt(2)).setText("first upload");
        details.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Opens the details screen for a package the same way the main list does, through the package
     * extra.
     */
    private static AppActivity details(String packageName) {
        return Robolectric.buildActivity(AppActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppActivity.class)
                .putExtra(AppActivity.EXTRA_PACKAGE, packageName)).setup().get();
    }

    /**
     * The server keeps each upload in a subfolder of its own, and this flattens them into one list
     * of files.
     */
    private List<File> uploads() {
        List<File> files = new ArrayList<>();
        for (File upload : stored.getRoot().listFiles()) files.addAll(List.of(upload.listFiles()));
        return files;
    }

    private static List<String> notificationTitles() {
        List<String> titles = new ArrayList<>();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            titles.add(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        }
        return titles;
    }

    /**
     * Completes one full upload of Notes and waits for its success dialog, for tests that need the
     * app already on the server.
     */
    private void uploadNotes() throws Exception {
        click(details("com.example.notes").findViewById(R.id.app_upload));
        enterDetails("Upload Notes 1.2");
        dialog("Notes uploaded");
    }

    @Test
    public void oneAppUploadsWithItsDetails() throws Exception {
        click(details("com.example.notes").findViewById(R.id.app_upload));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        enterDetails("Upload Notes 1.2");
        dialog("Notes uploaded");
        List<File> files = uploads();
        // One upload stores exactly two files: details.txt, holding the entered fields one per
        // line, and the uploaded file. The entered name is also remembered in the app's upload
        // preferences.
        assertEquals(2, files.size());
        File details = files.stream().filter(f -> f.getName().equals("details.txt")).findFirst().get();
        assertEquals("name: Ann\nemail: ann@example.com\nnotes: first upload\n", new String(Files.readAllBytes(details.toPath())));
        assertEquals("Ann", new app.upload.UploadPreferences(RuntimeEnvironment.getApplication()).getFullname());
    }

    @Test
    public void alreadyUploadedShowsTheExistingLink() throws Exception {
        // For a second upload of the same package, the check finds it on the server and shows its
        // link under the server's /apk/ path instead of asking for details.
        uploadNotes();
        click(details("com.example.notes").findViewById(R.id.app_upload));
        MaterialDialog already = dialog("Notes is already uploaded");
        assertTrue(already.getContentView().getText().toString().contains("http://127.0.0.1:" + server.getPort() + "/apk/"));
    }

    @Test
    public void serverDownShowsOffline() throws Exception {
        // With the server stopped, the connection fails before any details are asked for, and a
        // "No connection" dialog is shown.
        server.stop();
        click(details("com.example.notes").findViewById(R.id.app_upload));
        dialog("No connection");
    }

    @Test
    public void wrongKeyShowsTheServersMessage() throws Exception {
        // With a wrong key, the server's own refusal message becomes the dialog content and
        // nothing is stored.
        settings("http://127.0.0.1:" + server.getPort() + "/", "wrong");
        click(details("com.example.notes").findViewById(R.id.app_upload));
        enterDetails("Upload Notes");
        MaterialDialog refused = dialog("The upload service refused the upload");
        assertEquals("The upload key is not valid.", refused.getContentView().getText().toString());
        assertTrue(uploads().isEmpty());
    }

    @Test
    public void aRefusalThatIsNotJsonStillShowsTheRefusal() throws Exception {
        // A small HTTP server answers the uploadable check with 200 and an empty JSON array. It
        // answers the upload itself with 413 and an HTML body, so the app must report a refusal
        // even when the body is not JSON. The request body is read fully before the response is
        // sent.
        com.sun.net.httpserver.HttpServer proxy = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            boolean check = exchange.getRequestURI().getPath().contains("apk_uploadable");
            byte[] body = (check ? "[]" : "<html>413 Request Entity Too Large</html>").getBytes();
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(check ? 200 : 413, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        proxy.start();
        try {
            settings("http://127.0.0.1:" + proxy.getAddress().getPort() + "/", "secret");
            click(details("com.example.notes").findViewById(R.id.app_upload));
            enterDetails("Upload Notes");
            dialog("The upload service refused the upload");
        } finally {
            proxy.stop(0);
        }
    }

    @Test
    public void cancelDuringCheckAndUploadAndHideToNotification() throws Exception {
        // First part: the wait dialog's negative button becomes enabled during the check. Pressing
        // it cancels, and after background threads get 300 ms and the looper idles, the dialog is
        // no longer showing.
        click(details("com.example.notes").findViewById(R.id.app_upload));
        MaterialDialog wait = (MaterialDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> wait.getActionButton(DialogAction.NEGATIVE).isEnabled());
        wait.getActionButton(DialogAction.NEGATIVE).performClick();
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Second part: cancelling while the upload runs must never lead to a success dialog,
        // meaning no showing title ends in "uploaded".
        click(details("com.example.notes").findViewById(R.id.app_upload));
        enterDetails("Upload Notes");
        MaterialDialog uploading = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(uploading.getTitleView().getText().toString().startsWith("Uploading Notes"));
        uploading.getActionButton(DialogAction.NEGATIVE).performClick();
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing() && shown instanceof MaterialDialog
                    && ((MaterialDialog) shown).getTitleView().getText().toString().endsWith("uploaded"));
        }

        // Third part: the progress dialog's positive button hides it while the upload goes on, and
        // the result is reported as a notification titled "Camera uploaded".
        click(details("com.example.camera").findViewById(R.id.app_upload));
        enterDetails("Upload Camera");
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        progress.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(progress.isShowing());
        waitFor(() -> notificationTitles().contains("Camera uploaded"));
    }

    @Test
    public void batchUploadsEachAppInTurn() throws Exception {
        // Notes is uploaded first, so the batch of Notes and Camera uploads only Camera and
        // reports Notes as already uploaded. The folder then holds two uploads of two files each,
        // hence four.
        uploadNotes();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> row(activity.findViewById(R.id.app_fragment_recyclerview), R.id.item_app_name, "Notes") != null);
        row(activity.findViewById(R.id.app_fragment_recyclerview), R.id.item_app_name, "Notes").performLongClick();
        row(activity.findViewById(R.id.app_fragment_recyclerview), R.id.item_app_name, "Camera").performClick();
        click(activity.findViewById(R.id.fab_upload));
        enterDetails("Upload 2 apps");
        waitFor(() -> notificationTitles().contains("Camera uploaded") && notificationTitles().contains("Notes is already uploaded"));
        assertEquals(4, uploads().size());
    }

    @Test
    public void batchStopsAfterOffline() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> row(activity.findViewById(R.id.app_fragment_recyclerview), R.id.item_app_name, "Notes") != null);
        // The server is stopped before the batch starts. After the first "No connection", the
        // batch must not go on to the other app: half a second later, that is still the only
        // notification.
        row(activity.findViewById(R.id.app_fragment_recyclerview), R.id.item_app_name, "Camera").performLongClick();
        row(activity.findViewById(R.id.app_fragment_recyclerview), R.id.item_app_name, "Notes").performClick();
        server.stop();
        click(activity.findViewById(R.id.fab_upload));
        enterDetails("Upload 2 apps");
        waitFor(() -> notificationTitles().contains("No connection"));
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("No connection"), notificationTitles());
    }

    @Test
    public void swipingTheAppAwayClearsTheNotifications() throws Exception {
        // Leaves a notification from a Camera upload that was hidden to the background. Calling
        // onTaskRemoved, as happens when the task is swiped away, must make the service stop
        // itself, and no notifications may remain once it is destroyed.
        uploadNotes();
        click(details("com.example.camera").findViewById(R.id.app_upload));
        enterDetails("Upload Camera");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> !notificationTitles().isEmpty());
        ServiceController<OnClearFromRecentService> service = Robolectric.buildService(OnClearFromRecentService.class).create();
        service.get().onTaskRemoved(null);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertTrue(notificationTitles().isEmpty());
    }
}
