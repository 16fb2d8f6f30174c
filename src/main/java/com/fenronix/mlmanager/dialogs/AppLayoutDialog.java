/*
 * Lets the user pick one of two app list layouts in a dialog and stores the choice in the app
 * preferences. onCreateDialog inflates and binds the custom view, builds the dialog, then marks
 * the stored layout as selected. Clicks on either preview call applyLayout, which records the
 * choice, swaps the preview images and updates the buttons. OK writes the choice back as "1" or
 * "2". When a non-default layout is chosen without the pro version, OK is disabled and the neutral
 * button opens the store page of the pro package.
 */
package com.fenronix.mlmanager.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenronix.mlmanager.MLManagerApplication;
import com.fenronix.mlmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

import utils.AppPreferences;
import utils.AppUtils;
import utils.IntentUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class AppLayoutDialog extends DialogFragment {
    @BindView(R.id.dialog_app_layout_default) LinearLayout llLayoutDefault;
    @BindView(R.id.dialog_app_layout_default_img) CircleImageView imgLayoutDefault;
    @BindView(R.id.dialog_app_layout_label_default) TextView labelLayoutDefault;
    @BindView(R.id.dialog_app_layout_compact) LinearLayout llLayoutCompact;
    @BindView(R.id.dialog_app_layout_compact_img) CircleImageView imgLayoutCompact;
    @BindView(R.id.dialog_app_layout_label_compact) TextView labelLayoutCompact;

    /**
     * Holds the selection shown in the dialog; it starts as DEFAULT and stays so when the stored
     * value is neither 1 nor 2.
     */
    private LayoutType layout = LayoutType.DEFAULT;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AppPreferences settings = MLManagerApplication.getAppPreferences();
        final View v = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_app_layout, null);

        // Binding fills the view fields that the click listeners and applyLayout below rely on.
        ButterKnife.bind(this, v);

        // Auto dismiss is off, so each button closes the dialog itself: OK and Cancel call
        // dismiss, while the neutral button only opens the store and leaves the dialog open.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.m_full_version_dialog_extras_uploading_apps_layout)
                .customView(v, false)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .neutralText(R.string.rate)
                .onPositive((dlg, which) -> saveLayout(settings, dlg, which))
                .onNegative((dlg, which) -> dismissDialog(dlg, which))
                .onNeutral((dlg, which) -> openStore(dlg, which))
                .autoDismiss(false)
                .build();

        llLayoutDefault.setOnClickListener(v1 -> selectDefaultLayout(materialDialog, v1));
        // Both labels come from the same string array, index 0 for the default layout and index 1
        // for the compact one.
        labelLayoutDefault.setText(getResources().getStringArray(R.array.activity_app_layouts)[0]);

        llLayoutCompact.setOnClickListener(v1 -> selectCompactLayout(materialDialog, v1));
        labelLayoutCompact.setText(getResources().getStringArray(R.array.activity_app_layouts)[1]);

        // stored layout: "1" is the default layout, "2" the compact one
        switch (Integer.parseInt(settings.getAppLayout())) {
            case 1:
                applyLayout(LayoutType.DEFAULT, materialDialog);
                break;
            case 2:
                applyLayout(LayoutType.COMPACT, materialDialog);
                break;
        }

        return materialDialog;
    }

    private void saveLayout(final AppPreferences settings, final MaterialDialog materialDialog,
                            final DialogAction which) {
        // Any value other than DEFAULT is stored as "2", matching the mapping read back in
        // onCreateDialog.
        settings.setAppLayout(layout == LayoutType.DEFAULT ? "1" : "2");
        materialDialog.dismiss();
    }

    private static void dismissDialog(final MaterialDialog dialog, final DialogAction which) {
        dialog.dismiss();
    }

    private void openStore(final MaterialDialog dialog, final DialogAction which) {
        IntentUtils.openGooglePlay(getActivity(), MLManagerApplication.getProPackage());
    }

    private void selectDefaultLayout(final MaterialDialog materialDialog, final View v) {
        applyLayout(LayoutType.DEFAULT, materialDialog);
    }

    private void selectCompactLayout(final MaterialDialog materialDialog, final View v) {
        applyLayout(LayoutType.COMPACT, materialDialog);
    }

    private void applyLayout(final LayoutType newLayout,
                             final MaterialDialog materialDialog) {
        layout = newLayout;

        // Exactly one preview gets its selected drawable; choosing COMPACT, for example, shows the
        // plain default image and the selected compact image.
        imgLayoutDefault.setImageDrawable(ContextCompat.getDrawable(getActivity(), newLayout == LayoutType.DEFAULT ? R.drawable.preview_app_layout_1_selected : R.drawable.preview_app_layout_1));
        imgLayoutCompact.setImageDrawable(ContextCompat.getDrawable(getActivity(), newLayout == LayoutType.COMPACT ? R.drawable.preview_app_layout_2_selected : R.drawable.preview_app_layout_2));

        // layouts other than the default one need the pro version
        updateButtons(materialDialog, newLayout != LayoutType.DEFAULT && !AppUtils.isProVersion(getActivity()));
    }

    /**
     * With proRequired true, the neutral button is shown and OK is disabled, so the compact choice
     * cannot be saved; otherwise the neutral button is removed from the layout and OK is enabled.
     */
    public void updateButtons(final MaterialDialog materialDialog, final boolean proRequired) {
        if (proRequired) {
            materialDialog.getActionButton(DialogAction.NEUTRAL).setVisibility(View.VISIBLE);
            materialDialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
        } else {
            materialDialog.getActionButton(DialogAction.NEUTRAL).setVisibility(View.GONE);
            materialDialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
        }
    }

    public static void showDialog(final Context context) {
        final DialogFragment fragment = new AppLayoutDialog();
        // The context must be an Activity, since the cast fails otherwise; the fragment is shown
        // through its fragment manager under a fixed tag.
        final Activity activity = (Activity) context;
        fragment.show(activity.getFragmentManager(), "[UPLOAD_DETAILS_DIALOG]");
    }

    private enum LayoutType {
        DEFAULT, COMPACT
    }
}
