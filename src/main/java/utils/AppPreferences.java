/*
 * Wraps the default shared preferences with typed getters and setters for the layout, the
 * favourite and hidden package sets, and the upload server and key. Setters write asynchronously
 * through apply. The set getters return copies, so callers may change them freely; to store a
 * change, a caller must pass the set back to its setter.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.fenronix.mlmanager.R;

import java.util.HashSet;
import java.util.Set;

public class AppPreferences {
    private static final String KEY_APP_LAYOUT = "prefAppLayout";
    private static final String KEY_FAVORITES = "prefFavoriteApps";
    private static final String KEY_HIDDEN = "prefHiddenApps";
    private static final String KEY_UPLOAD_SERVER = "prefUploadServer";
    private static final String KEY_UPLOAD_KEY = "prefUploadKey";

    private final Context context;
    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** "1" is the default layout, "2" the compact one. */
    public String getAppLayout() {
        return prefs.getString(KEY_APP_LAYOUT, "1");
    }

    public void setAppLayout(String layout) {
        prefs.edit().putString(KEY_APP_LAYOUT, layout).apply();
    }

    public boolean isCompactLayout() {
        // Any stored value other than "2" counts as the default layout.
        return "2".equals(getAppLayout());
    }

    public int getPrimaryColor() {
        return ContextCompat.getColor(context, R.color.primary);
    }

    public Set<String> getFavoriteApps() {
        // The result is copied because a set returned by getStringSet must not be modified in
        // place.
        return new HashSet<>(prefs.getStringSet(KEY_FAVORITES, new HashSet<>()));
    }

    public void setFavoriteApps(Set<String> packages) {
        prefs.edit().putStringSet(KEY_FAVORITES, packages).apply();
    }

    public Set<String> getHiddenApps() {
        return new HashSet<>(prefs.getStringSet(KEY_HIDDEN, new HashSet<>()));
    }

    public void setHiddenApps(Set<String> packages) {
        prefs.edit().putStringSet(KEY_HIDDEN, packages).apply();
    }

    /** The upload service's address; runs and tests point it at the stand-in server. */
    public String getUploadServer() {
        return prefs.getString(KEY_UPLOAD_SERVER, "https://www.apkmirror.com/");
    }

    /** The upload key; there is none unless it is set. */
    public String getUploadKey() {
        // Returns null when unset; DialogUtils.uploadApps passes the value on unchanged.
        return prefs.getString(KEY_UPLOAD_KEY, null);
    }
}
