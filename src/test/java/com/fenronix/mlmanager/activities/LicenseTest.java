/*
 * Robolectric tests of the licence error screen and of the routes that lead to it. The first test
 * opens LicenseActivity once for each ValidationResult and checks its message, its optional detail
 * line and its two buttons. The second starts a licence check, a signature check and a file check
 * by hand, each of which must fail. It then expects a failure reported to MainActivity to finish
 * that activity and start LicenseActivity with the matching error.
 */
package com.fenronix.mlmanager.activities;

import static com.fenronix.mlmanager.TestApps.click;
import static com.fenronix.mlmanager.TestApps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.widget.TextView;

import com.fenronix.mlmanager.R;
import com.fenronix.servervalidation.objects.ServerValidationsResponse;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.ServerManagedPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import callback.ValidationCallback;
import config.LicenseConfig;
import status.ValidationResult;
import utils.ActivityNavigator;
import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class LicenseTest {
    @Test
    public void licenceScreenShowsEachErrorAndItsButtonsWork() {
        // Indexed by ordinal, so the phrases must follow the declaration order of
        // ValidationResult; a fourth value would index past the array and throw.
        String[] messages = {"Google Play could not", "not signed by its developer", "missing some of its files"};
        for (ValidationResult error : ValidationResult.values()) {
            Intent intent = ActivityNavigator.createLicenseIntent(RuntimeEnvironment.getApplication(),
                    new ServerValidationsResponse(error, error == ValidationResult.LVL_NOT_VALID ? "code 561" : ""));
            LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class, intent).setup().get();
            String text = ((TextView) activity.findViewById(R.id.license_error)).getText().toString();
            assertTrue(text, text.contains(messages[error.ordinal()]));
            // The detail is expected after a blank line, and only when one was given.
            assertEquals(error == ValidationResult.LVL_NOT_VALID, text.endsWith("\n\ncode 561"));
            click(activity.findViewById(R.id.license_google_play));
            assertEquals("https://play.google.com/store/apps/details?id=com.fenronix.mlmanager",
                    shadowOf(activity).getNextStartedActivity().getDataString());
            click(activity.findViewById(R.id.license_finish));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void failedChecksOpenTheLicenceScreenAndFinish() throws Exception {
        // Precondition: validation is not required for the Robolectric application, and the checks
        // below are started by hand.
        assertTrue(!AppUtils.requiresValidation(RuntimeEnvironment.getApplication()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The stub checker ignores the empty key and posts a refusal with MainActivity as its
        // callback; waitFor then holds until that refusal has finished the activity.
        new LicenseChecker(activity, new ServerManagedPolicy(activity,
                new AESObfuscator(LicenseConfig.SALT, activity.getPackageName(), "device")), "").checkAccess(activity);
        waitFor(activity::isFinishing);
        Intent licence = shadowOf(activity).getNextStartedActivity();
        assertEquals(ValidationResult.LVL_NOT_VALID, licence.getSerializableExtra(LicenseActivity.EXTRA_ERROR));

        // Gives the package one fixed signature, which the signature check is expected to reject.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[]{new Signature("30820122")};
        for (boolean signature : new boolean[]{true, false}) {
            // Carries the failure to the waitFor lambda whatever thread sets it; a success
            // callback leaves it null.
            AtomicReference<ServerValidationsResponse> failure = new AtomicReference<>();
            ValidationCallback callback = new ValidationCallback() {
                @Override
                public void onValidationSuccess() {
                }

                @Override
                public void onValidationError(ServerValidationsResponse response) {
                    failure.set(response);
                }
            };
            if (signature) IntegrityChecker.runSignatureCheckAsync(activity, callback);
            else IntegrityChecker.runClassCheckAsync(callback);
            waitFor(() -> failure.get() != null);
            assertEquals(signature ? ValidationResult.SIGNATURE_VALIDATION_NOT_VALID : ValidationResult.FILE_VALIDATION_NOT_VALID,
                    failure.get().getError());
        }

        // A fresh activity, since the first one has finished; onValidationError is called directly
        // to test the routing alone.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        second.onValidationError(new ServerValidationsResponse(ValidationResult.FILE_VALIDATION_NOT_VALID));
        assertTrue(second.isFinishing());
        assertEquals(LicenseActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
