/*
 * Binds AppInfo rows to a RecyclerView and keeps three lists. apps holds every app given, shown
 * holds the rows currently displayed after a search, and selected holds the apps picked for batch
 * actions. Each change to the selection rebinds every row and sends a copy of the selection to the
 * selection listener, along with whether all shown rows are picked. Searching runs through the
 * Filter, which builds shown from apps and reports whether anything matched.
 */
package com.fenronix.mlmanager.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.mlmanager.MLManagerApplication;
import com.fenronix.mlmanager.R;
import com.fenronix.mlmanager.activities.AppActivity;
import com.fenronix.mlmanager.objects.AppInfo;

import java.util.ArrayList;
import java.util.List;

import listeners.OnAppClickListener;
import listeners.OnAppSelectionListener;
import listeners.OnSearchResultListener;

/**
 * The rows of one app category. A tap opens the app's details; a long press starts a selection,
 * during which a tap adds or removes a row.
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> implements Filterable {
    private final Context context;
    private final OnAppClickListener clickListener;
    private final OnAppSelectionListener selectionListener;
    private final OnSearchResultListener searchListener;
    /**
     * Chosen once from the compact-layout preference, so a change to that setting shows only in a
     * new adapter.
     */
    private final int layout;
    private List<AppInfo> apps = new ArrayList<>();
    private List<AppInfo> shown = new ArrayList<>();
    private final List<AppInfo> selected = new ArrayList<>();

    public AppAdapter(Context context, OnAppClickListener clickListener, OnAppSelectionListener selectionListener,
                      OnSearchResultListener searchListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.selectionListener = selectionListener;
        this.searchListener = searchListener;
        this.layout = MLManagerApplication.getAppPreferences().isCompactLayout()
                ? R.layout.item_app_compact : R.layout.item_app_default;
    }

    /**
     * The new list becomes both the full and the shown list, which drops any active search result;
     * the selection is left as it is.
     */
    public void setApps(List<AppInfo> apps) {
        this.apps = apps;
        this.shown = apps;
        notifyDataSetChanged();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppInfo app = shown.get(position);
        holder.icon.setImageDrawable(app.getIcon());
        holder.name.setText(app.getName());
        holder.apk.setText(app.getAPK());
        holder.version.setText(app.getVersion());
        // The activated state marks selected rows and is set on every bind, because holders are
        // reused.
        holder.itemView.setActivated(selected.contains(app));
        holder.itemView.setOnClickListener(v -> {
            // With nothing selected a tap opens the details; once anything is selected, taps
            // toggle instead.
            if (selected.isEmpty()) {
                clickListener.onAppClick(app);
                context.startActivity(new Intent(context, AppActivity.class).putExtra(AppActivity.EXTRA_PACKAGE, app.getAPK()));
            } else {
                toggle(app);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // A long press always toggles, and this is how selection mode starts.
            toggle(app);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    private void toggle(AppInfo app) {
        // remove returns false when the app was not selected, and then it is added. AppInfo
        // declares no equals, so matching is by identity.
        if (!selected.remove(app)) selected.add(app);
        selectionChanged();
    }

    public void selectAll() {
        selected.clear();
        // Selects only the rows shown, so after a search only the matches are picked.
        selected.addAll(shown);
        selectionChanged();
    }

    public void clearSelection() {
        selected.clear();
        selectionChanged();
    }

    private void selectionChanged() {
        notifyDataSetChanged();
        // The listener gets a copy, so later changes here do not alter it. The flag is true only
        // for a non-empty selection as large as shown: with 3 rows shown, 3 selected gives true,
        // while 0 of 0 gives false.
        selectionListener.onAppSelectionChanged(new ArrayList<>(selected),
                !selected.isEmpty() && selected.size() == shown.size());
    }

    /** Keeps the rows whose name or package holds the query. */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // This runs on a worker thread, and publishResults comes back on the main thread.
                // Both sides are lower-cased with the default locale, and an empty query matches
                // every app because every string contains it.
                String text = query.toString().toLowerCase();
                List<AppInfo> found = new ArrayList<>();
                // Always searches the full list, so narrowing and widening a query both start from
                // the same base.
                for (AppInfo app : apps) {
                    if (app.getName().toLowerCase().contains(text) || app.getAPK().toLowerCase().contains(text)) {
                        found.add(app);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                shown = (List<AppInfo>) results.values;
                notifyDataSetChanged();
                // Tells the listener whether the search found any row.
                searchListener.onSearchResult(!shown.isEmpty());
            }
        };
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView apk;
        final TextView version;

        AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_app_icon);
            name = itemView.findViewById(R.id.item_app_name);
            apk = itemView.findViewById(R.id.item_app_apk);
            version = itemView.findViewById(R.id.item_app_version);
        }
    }
}
