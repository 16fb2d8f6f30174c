/*
 * Runs an action on a given source string off the UI thread, but only while the Activity is still
 * alive and access is granted. It reports start, success or failure to a callback in AsyncTask
 * order.
 */
package app.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import callbacks.TaskCallback;
import utils.AccessUtils;
import utils.ActionUtils;

public class StringSourceTask extends AsyncTask<Void, String, Boolean> {

    private WeakReference<Activity> activityRef;
    private String source;
    private TaskCallback callback;

    public StringSourceTask(Context context, String source, TaskCallback callback) {
        this.activityRef = new WeakReference<>((Activity) context);
        this.source = source;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Activity activity = this.activityRef.get();
        // If the weakly held Activity has been collected or access is not granted, no action runs
        // and the result is false, so the callback gets onFailure.
        return (activity != null && AccessUtils.isAccessGranted(activity)) ? ActionUtils.performAction(this.source) : false;
    }

    @Override
    protected void onPostExecute(Boolean couldBeRetrieved) {
        super.onPostExecute(couldBeRetrieved);
        if (couldBeRetrieved) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onStart();
    }
}
