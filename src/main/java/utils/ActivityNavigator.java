/*
 * Builds the navigation to the licence screen and to the pro purchase. The licence intent passes
 * the server response's error and extra info as extras that LicenseActivity reads.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenronix.mlmanager.activities.LicenseActivity;
import com.fenronix.servervalidation.objects.ServerValidationsResponse;

public class ActivityNavigator {
    public static Intent createLicenseIntent(Context context, ServerValidationsResponse response) {
        return new Intent(context, LicenseActivity.class)
                .putExtra(LicenseActivity.EXTRA_ERROR, response.getError())
                .putExtra(LicenseActivity.EXTRA_INFO, response.getExtraInfo());
    }

    /** The purchase happens on the store: this opens the pro version's page. */
    public static void startProPurchase(Activity activity, String proPackage) {
        IntentUtils.openGooglePlay(activity, proPackage);
    }
}
