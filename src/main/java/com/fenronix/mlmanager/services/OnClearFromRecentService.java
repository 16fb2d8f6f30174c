/*
 * A started service that cancels every notification the app has posted when it is destroyed.
 * Removing the app's task from recents stops it and so triggers that.
 */
package com.fenronix.mlmanager.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OnClearFromRecentService extends Service {

    public OnClearFromRecentService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service must be started.
        return null;
    }

    @Override
    public void onDestroy() {
        NotificationManager manager = (NotificationManager) getSystemService (NOTIFICATION_SERVICE) ;
        manager.cancelAll();

        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        stopSelf();
    }

}
