/*
 * Callback that receives the single app a user clicked.
 */
package listeners;

import com.fenronix.mlmanager.objects.AppInfo;

public interface OnAppClickListener {
    void onAppClick(AppInfo app);
}
