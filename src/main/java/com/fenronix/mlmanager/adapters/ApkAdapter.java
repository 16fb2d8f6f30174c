/*
 * Shows a list of APK entries in a RecyclerView and handles the actions on each row. Binding a row
 * fills its texts and icon from the AppInfo at that position and attaches two click handlers. The
 * delete icon removes the APK file and, on success, the entry. The menu icon opens a popup whose
 * items share, launch or back up the app. The list is held by reference, so removals here also
 * change the caller's list, and the empty-list listener fires once the last entry is gone.
 */
package com.fenronix.mlmanager.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenronix.mlmanager.R;
import com.fenronix.mlmanager.objects.AppInfo;

import listeners.OnEmptyListListener;

import java.io.File;
import java.util.List;

import utils.AppUtils;
import utils.DialogUtils;
import utils.IntentUtils;

public class ApkAdapter extends RecyclerView.Adapter<ApkAdapter.ApkViewHolder> {

    private Context context;
    private List<AppInfo> apps;
    private OnEmptyListListener emptyListener;

    public ApkAdapter(Context context, List<AppInfo> list, OnEmptyListListener emptyListener) {
        this.context = context;
        // Stores the caller's list itself rather than a copy, so the adapter and its owner see the
        // same entries.
        apps = list;
        this.emptyListener = emptyListener;
    }

    @Override
    public ApkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_apk, parent, false);

        return new ApkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ApkViewHolder holder, int position) {
        final AppInfo info = apps.get(position);

        bindData(holder, info);
        bindActions(holder, info);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    private void bindData(final ApkViewHolder holder, final AppInfo info) {
        holder.vName.setText(info.getName());
        holder.vApk.setText(info.getAPK());
        holder.vVersion.setText(info.getVersion());
        holder.vIcon.setImageDrawable(info.getIcon());
    }

    private void bindActions(final ApkViewHolder holder, final AppInfo info) {
        // Listeners are set again on each bind, so a recycled holder always acts on the AppInfo of
        // its current position.
        holder.vDelete.setOnClickListener(view -> deleteApk(info, view));
        holder.vMenu.setOnClickListener(view -> showMenu(holder, info, view));
    }

    private void deleteApk(final AppInfo info, final View view) {
        // The entry leaves the list only when File.delete returns true; if the file could not be
        // removed, the row stays as it is.
        if (new File(info.getSource()).delete()) {
            removeApp(info);
        }
    }

    private void showMenu(final ApkViewHolder holder, final AppInfo info, final View view) {
        // The popup is anchored to the row's menu icon, and the click listener is attached before
        // the menu resource is inflated and shown.
        PopupMenu menu = new PopupMenu(context, holder.vMenu);
        menu.setOnMenuItemClickListener(createMenuListener(context, info));
        menu.inflate(R.menu.apk_item_menu);
        menu.show();
    }

    private PopupMenu.OnMenuItemClickListener createMenuListener(final Context context, final AppInfo info) {
        return item -> ApkAdapter.handleMenuItem(context, info, item);
    }

    private void removeApp(final AppInfo info) {
        // Removal goes by equals on AppInfo, and the empty callback runs before the full redraw;
        // for example, deleting the only entry leaves size 0 and calls onEmptyList first.
        apps.remove(info);

        if (apps.isEmpty()) {
            emptyListener.onEmptyList();
        }

        notifyDataSetChanged();
    }

    private static boolean handleMenuItem(final Context context, final AppInfo info, final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_send: {
                final Intent intent = IntentUtils.getShareIntent(context, AppUtils.getApkFile(info));
                final Resources resources = context.getResources();
                // The chooser title is the formatted string with the app name filled in as its
                // first argument.
                final String chooserText = String.format(resources.getString(R.string.m_send_the_app_to), info.getName());
                context.startActivity(Intent.createChooser(intent, chooserText));
                break;
            }
            case R.id.action_run: {
                final Intent intent = IntentUtils.getLaunchIntent(context, info);
                context.startActivity(intent);
                break;
            }
            case R.id.action_backup: {
                DialogUtils.backupApp(context, info);
                break;
            }
        }

        // Every item, including ids not matched above, is reported as handled.
        return true;
    }

    static class ApkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_apk_name)
        TextView vName;

        @BindView(R.id.item_apk_apk)
        TextView vApk;

        @BindView(R.id.item_apk_version)
        TextView vVersion;

        @BindView(R.id.item_apk_icon)
        ImageView vIcon;

        @BindView(R.id.item_apk_delete)
        AppCompatImageView vDelete;

        @BindView(R.id.item_apk_menu)
        AppCompatImageView vMenu;

        ApkViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
