/*
 * Shows one installed package, named by the package extra, with its label, icon, versions, package
 * name and APK size. It offers actions on that package: launch, uninstall, store page, extraction,
 * upload, app details and clipboard copies. Favorite and hidden are LikeButton toggles whose
 * changes go straight into the package-name sets in AppPreferences. The activity closes itself at
 * once if the package cannot be found.
 */
package com.fenronix.mlmanager.activities;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenronix.mlmanager.MLManagerApplication;
import com.fenronix.mlmanager.R;
import com.fenronix.mlmanager.objects.AppInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.function.Consumer;

import listeners.OnBatchCompleteListener;

import utils.AppPreferences;
import utils.AppUtils;
import utils.DialogUtils;
import utils.IntentUtils;

/**
 * The details of one installed app, with its actions.
 */
public class AppActivity extends BaseActivity {
    /**
     * Intent extra holding the package name to show; AppAdapter sets it when a row is tapped.
     */
    public static final String EXTRA_PACKAGE = "package";

    CollapsingToolbarLayout toolbar_layout;
    AppBarLayout toolbar_bar;
    ImageView icon;
    TextView name;
    TextView versionName;
    TextView versionCode;
    LinearLayout open;
    LinearLayout uninstall;
    LikeButton favorite;
    LikeButton hide;
    LinearLayout hide_ll;
    TextView hide_text;
    TextView apk;
    TextView size;
    LinearLayout storeLinearLayout;
    MaterialButton store;
    LinearLayout clearCacheLinearLayout;

    private AppInfo appInfo;
    private AppPreferences settings;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        super.initContent(savedInstanceState, R.layout.activity_app);
        settings = MLManagerApplication.getAppPreferences();

        PackageInfo info;
        try {
            // An uninstalled or unknown package ends the screen before any view is filled.
            info = getPackageManager().getPackageInfo(getIntent().getStringExtra(EXTRA_PACKAGE), 0);
        } catch (PackageManager.NameNotFoundException e) {
            finish();
            return;
        }
        appInfo = AppInfo.of(getPackageManager(), info);

        toolbar_layout.setTitle(appInfo.getName());
        icon.setImageDrawable(appInfo.getIcon());
        name.setText(appInfo.getName());
        versionName.setText(info.versionName);
        // getLongVersionCode combines the major and minor version codes into one long.
        versionCode.setText(String.valueOf(info.getLongVersionCode()));
        apk.setText(appInfo.getAPK());
        // Only the base APK at source is measured; split APKs are not added.
        size.setText(Formatter.formatFileSize(this, new File(appInfo.getSource()).length()));
        // System apps get no store button.
        storeLinearLayout.setVisibility(appInfo.isSystem() ? View.GONE : View.VISIBLE);

        favorite.setLiked(settings.getFavoriteApps().contains(appInfo.getAPK()));
        // Liking adds this package to the favorite set and unliking removes it; the edited set is
        // written back at once.
        favorite.setOnLikeListener(onToggle(liked -> settings.setFavoriteApps(edit(settings.getFavoriteApps(), liked))));

        // Only the pro version lists hidden apps, so only there can an app be hidden and found again.
        hide_ll.setVisibility(AppUtils.isProVersion(this) ? View.VISIBLE : View.GONE);
        hide.setLiked(settings.getHiddenApps().contains(appInfo.getAPK()));
        // Called once here so the label matches the stored state before any toggle.
        showHidden();
        hide.setOnLikeListener(onToggle(liked -> {
            settings.setHiddenApps(edit(settings.getHiddenApps(), liked));
            // The label is refreshed after saving so it follows the button.
            showHidden();
        }));
    }

    /** One listener for both directions of a toggle. */
    private static OnLikeListener onToggle(Consumer<Boolean> toggle) {
        return new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                toggle.accept(true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                toggle.accept(false);
            }
        };
    }

    private Set<String> edit(Set<String> packages, boolean add) {
        // Because these are sets, adding or removing the same package twice has no further effect.
        if (add) packages.add(appInfo.getAPK());
        else packages.remove(appInfo.getAPK());
        return packages;
    }

    private void showHidden() {
        hide_text.setText(hide.isLiked() ? R.string.hidden : R.string.shown);
    }

    private boolean copyToClipboard(String text) {
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(appInfo.getName(), text));
        Toast.makeText(this, R.string.copied, Toast.LENGTH_SHORT).show();
        // Always returns true, and the two copy actions pass that value on.
        return true;
    }

    boolean copyVersionNameCodeToClipboard() {
        // Copies the texts as the views show them, for example 1.2.3 (45).
        return copyToClipboard(versionName.getText() + " (" + versionCode.getText() + ")");
    }

    boolean copyPackageNameToClipboard() {
        return copyToClipboard(appInfo.getAPK());
    }

    void toStart() {
        startActivity(IntentUtils.getLaunchIntent(this, appInfo));
    }

    void toUninstall() {
        // ACTION_DELETE with a package: URI asks the system to show its uninstall prompt for this
        // package.
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + appInfo.getAPK())));
    }

    void toStore() {
        IntentUtils.openGooglePlay(this, appInfo.getAPK());
    }

    void toExtract() {
        // A progress dialog is shown first and handed over with a one-element list; the listener
        // reports the outcome in a message dialog.
        DialogUtils.extractApps(this, DialogUtils.buildProgressDialog(this, appInfo.getName(), getString(R.string.m_waiting)).show(),
                Collections.singletonList(appInfo), 0, new OnBatchCompleteListener() {
                    @Override
                    public void onSuccess() {
                        DialogUtils.showMessage(AppActivity.this, getString(R.string.m_success),
                                AppUtils.getApkFile(appInfo).getPath());
                    }

                    @Override
                    public void onFailure() {
                        DialogUtils.showMessage(AppActivity.this, getString(R.string.m_failure),
                                getString(R.string.m_extract_failed, appInfo.getName()));
                    }
                });
    }

    void toClearCache() {
        // Both this and toClearData open the system details screen for the package, where the user
        // clears cache or data.
        startActivity(IntentUtils.getDetailsIntent(appInfo.getAPK()));
    }

    void toClearData() {
        startActivity(IntentUtils.getDetailsIntent(appInfo.getAPK()));
    }

    void toUpload() {
        // Upload takes the same single-app list as extraction.
        DialogUtils.uploadApps(this, Collections.singletonList(appInfo));
    }
}
