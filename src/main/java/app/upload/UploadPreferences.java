/*
 * Persists the uploader's name, email and notes in the app's default SharedPreferences, one string
 * key each.
 */
package app.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Class used for storing and retrieving the upload details.
 */
public final class UploadPreferences {
    private final SharedPreferences prefs;

    public UploadPreferences(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * An unset key yields the default "", and the null check also turns any null into "", so
     * callers such as BatchPromptCallback always get a non-null string.
     */
    public final String getEmail() {
        String string = this.prefs.getString("prefUploadEmail", "");
        return string != null ? string : "";
    }

    public final String getFullname() {
        String string = this.prefs.getString("prefUploadFullname", "");
        return string != null ? string : "";
    }

    public final String getNotes() {
        String string = this.prefs.getString("prefUploadNotes", "");
        return string != null ? string : "";
    }

    /**
     * apply() saves to disk in the background, but the new value can be read from the same
     * preferences at once.
     */
    public final void setEmail(String value) {
        this.prefs.edit().putString("prefUploadEmail", value).apply();
    }

    public final void setFullname(String value) {
        this.prefs.edit().putString("prefUploadFullname", value).apply();
    }

    public final void setNotes(String value) {
        this.prefs.edit().putString("prefUploadNotes", value).apply();
    }
}
