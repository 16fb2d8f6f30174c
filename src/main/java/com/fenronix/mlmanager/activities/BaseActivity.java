/*
 * Common base for the app's screens: initContent replaces the usual onCreate path, applying the
 * theme, inflating the layout, binding views, fetching the app component and setting up the
 * toolbar. For one layout it also starts a Play licensing check and two background integrity
 * checks. A failure from either, through dontAllow or onValidationError, opens the license screen
 * and closes the task's activities. Subclasses call initContent from onCreate in place of
 * super.onCreate.
 */
package com.fenronix.mlmanager.activities;

import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;
import com.fenronix.mlmanager.MLManagerApplication;
import com.fenronix.servervalidation.objects.ServerValidationsResponse;

import callback.ValidationCallback;

import config.LicenseConfig;

import status.ValidationResult;

import utils.ActivityNavigator;
import utils.AppComponent;
import utils.AppUtils;
import utils.ThemeApplier;

public abstract class BaseActivity extends AppCompatActivity
        implements LicenseCheckerCallback, ValidationCallback {

    @BindView(2131296884)
    Toolbar mToolbar;

    private AppComponent component;
    private LicenseChecker licenseChecker;

    private void verifyAppIntegrity() {
        // Integrity Check
        if (AppUtils.requiresValidation(this)) {
            // Both checks run on their own threads and report through this activity's
            // ValidationCallback methods, so onValidationError may run off the main thread.
            IntegrityChecker.runClassCheckAsync(this);
            IntegrityChecker.runSignatureCheckAsync(this, this);
        }
    }

    private void initLicenseChecker() {
        // Google Play's Licensing
        if (AppUtils.requiresValidation(this)) {
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            licenseChecker = new LicenseChecker(
                    this,
                    new ServerManagedPolicy(this,
                            new AESObfuscator(LicenseConfig.SALT, getPackageName(), deviceId)),
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhnU/0oGxf0HttY6wrMFA/D7L6Jy0qXl44FdkFhqsKpPvh/JP0gRKqBNtBLAUDUfj06m3WmxMsYIfLJsL4oszDwdYGvWyCKC+G8QuqxY27JCdhMYl0/t22fS6ciT9I+MuzxggXSSPaPlEYDI98gZFtFev6KvH7q+POKbg6CuyDbr+7tLSXJz7g95Ex5OJhxNvdvoD7dI+GGOX74uM0BITK0T6CbBdqctK3l9bqUuisuBSApbCUIxf6LDf5v4OMMUsaFEMxA2uq4vGcQ6luHjf+rFfRkDPJhxN/lJ6w/bCevtzob6cWv13uuWw2RxQNbHcqEk00XDmFY942Ehp1JaR6wIDAQAB");
            // checkAccess answers later through allow, dontAllow or applicationError; allow and
            // applicationError are empty here, so only a denial has an effect.
            licenseChecker.checkAccess(this);
        }
    }

    @Override
    public void allow(int p0) {

    }

    /**
     * A denial opens the license screen with LVL_NOT_VALID, then calls ActivityCompat.finishAffinity on this activity.
     */
    @Override
    public void dontAllow(int p0) {
        if (isFinishing()) {
            // Don't update UI if Activity is finishing.
            return;
        }

        startActivity(ActivityNavigator.createLicenseIntent(this,
                new ServerValidationsResponse(ValidationResult.LVL_NOT_VALID)));
        // finishAffinity closes this activity and those below it in the task, so back can't return
        // to them after the license screen.
        ActivityCompat.finishAffinity(this);
    }

    @Override
    public void applicationError(int p0) {

    }


    @Override
    public void onValidationSuccess() {
    }

    @Override
    public void onValidationError(ServerValidationsResponse serverValidationsResponse) {
        // Same finishing guard as dontAllow, so a late result after the activity began closing
        // opens nothing.
        if (isFinishing()) return;
        startActivity(ActivityNavigator.createLicenseIntent(this, serverValidationsResponse));
        ActivityCompat.finishAffinity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // licenseChecker stays null when validation isn't required or another layout was used,
        // hence the check before letting it release its resources.
        if (licenseChecker != null) licenseChecker.onDestroy();
    }

    protected final void initContent(Bundle savedInstanceState, int layout) {
        // super.onCreate is called here, so a subclass must not also call it from its own
        // onCreate.
        super.onCreate(savedInstanceState);

        // Changing theme
        ThemeApplier.apply(this);

        setContentView(layout);
        // Binding needs the content view set first, since views are looked up in the inflated
        // layout; mToolbar stays null until then, so setupToolbar must come after.
        ButterKnife.bind(this);

        component = MLManagerApplication.getAppComponent();
        setupToolbar();

        // Only the layout with this id starts licensing and integrity checks; every other layout
        // skips both.
        if (layout == 2131492898) {
            // Google Play Licensing
            initLicenseChecker();

            // Integrity Check
            verifyAppIntegrity();
        }
    }

    public void setupToolbar() {
        setSupportActionBar(mToolbar);
    }

    public AppComponent getComponent() {
        return component;
    }
}
