/*
 * Starts a background HEAD request to the upload server address as soon as it is constructed, then
 * posts the result to the main thread. A server that answers, whatever its status code, yields the
 * key stored in UploadTokenStore. A failed request, or an address the builder rejects, yields
 * onOffline. cancel only suppresses the callback, and isDone becomes true once either the cancel
 * or the callback has happened.
 */
package prompt;

import android.os.Handler;
import android.os.Looper;

import com.fenronix.mlmanager.MLManagerApplication;

import app.upload.UploadTokenStore;

import java.io.IOException;

import listeners.PromptListener;

import network.ApiClient;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks in the background that the upload server answers, then hands the stored key to the
 * listener, or tells it the server is offline, on the main thread.
 */
public class PromptTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private volatile boolean reported;

    public PromptTask(PromptListener listener) {
        String server = MLManagerApplication.getAppPreferences().getUploadServer();
        new Thread(() -> {
            boolean online;
            // Any response counts as online; the response is closed at once because only its
            // arrival matters.
            try (Response ignored = ApiClient.CLIENT.newCall(new Request.Builder().url(server).head().build()).execute()) {
                online = true;
            } catch (IOException | IllegalArgumentException e) {
                online = false;
            }
            final boolean answered = online;
            handler.post(() -> {
                // This check runs on the main thread, so a cancel that comes before this runnable
                // keeps the listener silent.
                if (cancelled) return;
                if (answered) listener.onKeyReceived(UploadTokenStore.getInstance().getApiKey());
                else listener.onOffline();
                reported = true;
            });
        }).start();
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isDone() {
        return cancelled || reported;
    }
}
