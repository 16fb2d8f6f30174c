/*
 * Reads a ValidationResult and optional extra text from its intent and shows the matching message.
 * From here the user can open the store page or close the app's activities.
 */
package com.fenronix.mlmanager.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.fenronix.mlmanager.R;

import status.ValidationResult;

import utils.IntentUtils;
import utils.ThemeApplier;

/**
 * Tells why a licensing or integrity check failed.
 */
public class LicenseActivity extends AppCompatActivity {
    public static final String EXTRA_ERROR = "error";
    public static final String EXTRA_INFO = "extraInfo";

    Toolbar toolbar;
    TextView licenseError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the views created next already use it.
        ThemeApplier.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setTitle(R.string.license_title);

        // A missing extra gives null, which messageOf maps to the general licensing message.
        ValidationResult error = (ValidationResult) getIntent().getSerializableExtra(EXTRA_ERROR);
        String message = getString(messageOf(error));
        String extraInfo = getIntent().getStringExtra(EXTRA_INFO);
        // Extra detail, when present, follows the message after a blank line.
        licenseError.setText(TextUtils.isEmpty(extraInfo) ? message : message + "\n\n" + extraInfo);
    }

    private static int messageOf(ValidationResult error) {
        if (error == ValidationResult.SIGNATURE_VALIDATION_NOT_VALID) return R.string.license_signature_not_valid;
        if (error == ValidationResult.FILE_VALIDATION_NOT_VALID) return R.string.license_file_not_valid;
        // Any other result, null included, falls back to this message.
        return R.string.license_lvl_not_valid;
    }

    void toGooglePlay() {
        IntentUtils.openGooglePlay(this, getPackageName());
    }

    void toFinish() {
        // Finishes this activity and the ones below it that share its affinity.
        ActivityCompat.finishAffinity(this);
    }
}
