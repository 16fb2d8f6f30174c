/*
 * Sets the single app theme on an activity; it must run before the activity's views are inflated.
 */
package utils;

import android.app.Activity;

import com.fenronix.mlmanager.R;

public class ThemeApplier {
    public static void apply(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }
}
