/*
 * Hosts the app lists. Each bottom navigation tap replaces the container with a fresh AppsFragment
 * built for that category, and the installed list is shown first. The options menu opens the
 * settings, about, extracted APKs and pro features screens.
 */
package com.fenronix.mlmanager.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.fenronix.mlmanager.R;
import com.fenronix.mlmanager.fragments.AppsFragment;
import com.fenronix.mlmanager.services.OnClearFromRecentService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import enums.AppType;

/**
 * The app lists: a bottom navigation with one AppsFragment for each category.
 */
public class MainActivity extends BaseActivity {
    Toolbar toolbar;
    RelativeLayout containerLayout;
    BottomNavigationView bottomNavigationView;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        super.initContent(savedInstanceState, R.layout.activity_main);

        // Started on every creation of this screen; starting a service that is already running
        // only delivers another start command.
        startService(new Intent(this, OnClearFromRecentService.class));

        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            showCategory(categoryOf(item.getItemId()));
            // Returning true marks the tapped item as selected.
            return true;
        });
        // After recreation the fragment manager restores the previous fragment itself, and adding
        // one here would replace it with a new one.
        if (savedInstanceState == null) showCategory(AppType.INSTALLED);
    }

    private static AppType categoryOf(int itemId) {
        if (itemId == R.id.nav_system) return AppType.SYSTEM;
        if (itemId == R.id.nav_favorites) return AppType.FAVORITE;
        if (itemId == R.id.nav_hidden) return AppType.HIDDEN;
        // Unknown ids fall back to the installed list.
        return AppType.INSTALLED;
    }

    private void showCategory(AppType type) {
        Bundle args = new Bundle();
        // The category travels as its ordinal, so the reader must map it back in the same enum
        // order; reordering AppType would change which category a number means.
        args.putInt("appType", type.ordinal());
        // Favorites and hidden apps are flagged as pro features.
        args.putBoolean("isProFeature", type == AppType.FAVORITE || type == AppType.HIDDEN);
        AppsFragment fragment = new AppsFragment();
        fragment.setArguments(args);
        // A new fragment each time, so the list of a category is rebuilt on every selection.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Class<?> screen = id == R.id.action_settings ? SettingsActivity.class
                : id == R.id.action_about ? AboutActivity.class
                : id == R.id.action_extracted_apks ? ListApksActivity.class
                : id == R.id.action_pro_features ? ProFeaturesActivity.class : null;
        // Other items go to the default handling.
        if (screen == null) return super.onOptionsItemSelected(item);
        startActivity(new Intent(this, screen));
        return true;
    }
}
