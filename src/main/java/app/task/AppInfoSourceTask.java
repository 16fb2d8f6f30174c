/*
 * Runs a source action for an app's source off the UI thread and reports start, success or failure
 * to a callback. AsyncTask calls onPreExecute first, then doInBackground on a worker thread, then
 * onPostExecute with the result on the UI thread.
 */
package app.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.fenronix.mlmanager.objects.AppInfo;

import java.lang.ref.WeakReference;

import callbacks.TaskCallback;
import utils.AccessUtils;
import utils.ActionUtils;

public class AppInfoSourceTask extends AsyncTask<Void, String, Boolean> {

    private WeakReference<Activity> activityRef;
    private AppInfo appInfo;
    private TaskCallback callback;

    public AppInfoSourceTask(Context context, AppInfo appInfo, TaskCallback callback) {
        // The cast throws ClassCastException unless the context is an Activity; holding it weakly
        // lets the Activity be collected while the task is still running.
        this.activityRef = new WeakReference<>((Activity) context);
        this.appInfo = appInfo;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Activity activity = this.activityRef.get();
        return (activity != null && AccessUtils.isAccessGranted(activity)) ? ActionUtils.performSourceAction(
            this.appInfo.getSource()) : false;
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
