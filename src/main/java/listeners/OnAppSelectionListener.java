/*
 * Callback that receives the current app selection and whether everything is selected.
 */
package listeners;

import com.fenronix.mlmanager.objects.AppInfo;

import java.util.List;

public interface OnAppSelectionListener {
    void onAppSelectionChanged(List<AppInfo> apps, boolean selectAll);
}
