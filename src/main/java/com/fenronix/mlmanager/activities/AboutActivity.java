/*
 * Shows the app's version and opens outside pages: its own store page, the website and the
 * authors' pages. It can also spin the app icon once.
 */
package com.fenronix.mlmanager.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.AnimatorUtils;

import com.fenronix.mlmanager.R;

import utils.IntentUtils;

public class AboutActivity extends BaseActivity {
    Toolbar toolbar;
    TextView appVersion;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate is not called directly here, hence the lint suppression.
        super.initContent(savedInstanceState, R.layout.activity_about);
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            appVersion.setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    void toAppIcon(ImageView icon) {
        // One full turn, 0 to 360 degrees, over 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(icon, "rotation", 0f, 360f).setDuration(1000);
        AnimatorUtils.setAnimatorAutoCancel(animator, true);
        animator.start();
    }

    void toGooglePlay() {
        // Opens the store page of this app's own package.
        IntentUtils.openGooglePlay(this, getPackageName());
    }

    void toWebsite() {
        IntentUtils.openUrl(this, getString(R.string.website_url));
    }

    void toAuthor1_Website() {
        IntentUtils.openUrl(this, getString(R.string.author1_website_url));
    }

    void toAuthor2_Dribbble() {
        IntentUtils.openUrl(this, getString(R.string.author2_dribbble_url));
    }
}
