/*
 * Shows the settings from the settings XML in a platform PreferenceFragment and opens the layout
 * dialog when the app layout entry is tapped.
 */
package com.fenronix.mlmanager.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import androidx.appcompat.widget.Toolbar;

import com.fenronix.mlmanager.R;
import com.fenronix.mlmanager.dialogs.AppLayoutDialog;

public class SettingsActivity extends BaseActivity {
    Toolbar toolbar;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        super.initContent(savedInstanceState, R.layout.activity_settings);
        // Added only on first creation; after a restart the fragment manager brings the fragment
        // back.
        if (savedInstanceState == null) {
            // PreferenceFragment is a platform fragment, so it goes through getFragmentManager and
            // not the support manager.
            getFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment()).commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);
            findPreference("prefAppLayout").setOnPreferenceClickListener(preference -> {
                AppLayoutDialog.showDialog(getActivity());
                // Returning true marks the click as handled, so no default preference action
                // follows.
                return true;
            });
        }
    }
}
