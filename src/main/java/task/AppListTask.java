/*
 * Loads one category of installed apps inside a lazy Single, so nothing runs until something
 * subscribes. Each installed package is wrapped in AppInfo, then kept or dropped by its category's
 * rule. The rules use the favourite and hidden sets, which are read once per load.
 */
package task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fenronix.mlmanager.objects.AppInfo;

import enums.AppType;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import utils.AppPreferences;

public class AppListTask {
    /**
     * The apps of one category, sorted by name. Installed and system leave out hidden apps;
     * favourites and hidden are the apps in those sets.
     */
    public Single<List<AppInfo>> loadApps(Context context, AppType type, AppPreferences settings) {
        return Single.fromCallable(() -> {
            PackageManager packageManager = context.getPackageManager();
            Set<String> favorites = settings.getFavoriteApps();
            Set<String> hidden = settings.getHiddenApps();
            List<AppInfo> apps = new ArrayList<>();
            for (PackageInfo info : packageManager.getInstalledPackages(0)) {
                // Packages without application info are skipped before AppInfo.of sees them.
                if (info.applicationInfo == null) continue;
                AppInfo app = AppInfo.of(packageManager, info);
                boolean keep;
                switch (type) {
                    case FAVORITE:
                        // A hidden favourite still appears here, since only the favourite set is
                        // checked.
                        keep = favorites.contains(app.getAPK());
                        break;
                    case HIDDEN:
                        keep = hidden.contains(app.getAPK());
                        break;
                    case SYSTEM:
                        keep = app.isSystem() && !hidden.contains(app.getAPK());
                        break;
                    // INSTALLED lands here: non-system apps that are not hidden.
                    default:
                        keep = !app.isSystem() && !hidden.contains(app.getAPK());
                }
                if (keep) apps.add(app);
            }
            // The comparison ignores case, so "alpha" sorts before "Beta".
            apps.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            return apps;
        });
    }
}
