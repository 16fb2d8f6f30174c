/*
 * Lists apps of one type in a shimmer RecyclerView and runs batch actions on the user's selection.
 * onCreateView reads the app type and pro flag from the arguments. When the feature is unlocked,
 * it builds the adapter and starts a background load whose callbacks show the shimmer, fill the
 * adapter and reapply the last search text. Selection changes arrive in onAppSelectionChanged,
 * which replaces the apps field and updates the floating buttons and subtitle. The loader
 * Disposable is shared by setupList, clearLoader and onDestroyView.
 */
package com.fenronix.mlmanager.fragments;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import task.AppListTask;
import app.task.RxSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.fenronix.mlmanager.MLManagerApplication;
import com.fenronix.mlmanager.R;
import com.fenronix.mlmanager.adapters.AppAdapter;
import com.fenronix.mlmanager.objects.AppInfo;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;

import enums.AppType;

import listeners.OnAppClickListener;
import listeners.OnAppSelectionListener;
import listeners.OnBatchCompleteListener;
import listeners.OnSearchResultListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import utils.AppPreferences;
import utils.AppUtils;
import utils.DialogUtils;
import utils.IntentUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;

public class AppsFragment extends Fragment
        implements OnAppClickListener,
        OnAppSelectionListener,
        OnSearchResultListener,
        SearchView.OnQueryTextListener {
    @BindView(R.id.app_fragment_recyclerview) ShimmerRecyclerViewX recyclerView;
    @BindView(R.id.pull_to_refresh) SwipeRefreshLayout pullToRefreshView;
    @BindView(R.id.full_version_required) LinearLayout proRequired;
    @BindView(R.id.no_apps) LinearLayout noApps;
    @BindView(R.id.no_results) LinearLayout noResults;

    @BindView(R.id.fab_menu) FloatingActionMenu fabMenu;
    @BindView(R.id.fab_extract) FloatingActionButton fabExtract;
    @BindView(R.id.fab_select_all) FloatingActionButton fabSelectAll;
    @BindView(R.id.fab_upload) FloatingActionButton fabUpload;
    @BindView(R.id.fab_close) FloatingActionButton fabClose;
    private AppAdapter adapter;
    /**
     * Holds the current selection passed from the adapter, not the full list; it starts empty in
     * onCreateView and is what extract, upload and share use.
     */
    private List<AppInfo> apps;
    private AppType appType = AppType.INSTALLED;
    private boolean proFeature;
    private String searchQuery;
    /**
     * Gates filtering: while a load runs it is false, so typed text is only stored in searchQuery
     * and applied once the load completes.
     */
    private boolean searchActive;
    private AppCompatActivity activity;
    private AppPreferences settings;
    private Disposable loader = null;

    /**
     * Uses the plural resource with size as both quantity and argument, so 3 selected apps give
     * the plural form for 3; a size of 0 removes the subtitle.
     */
    private void updateTitle(int size) {
        if (activity != null && activity.getSupportActionBar() != null) {
            if (size > 0) {
                activity.getSupportActionBar().setSubtitle(getResources().getQuantityString(R.plurals.selected_app, size, size));
            } else {
                activity.getSupportActionBar().setSubtitle(null);
            }
        }
    }

    /**
     * The label counts follow the selection size. With an empty selection all three buttons hide;
     * otherwise select all hides once everything is selected.
     */
    private void updateFabs(List<AppInfo> apps, boolean selectAll) {
        fabExtract.setLabelText(getResources().getQuantityString(R.plurals.m_step_3_extract_apps, apps.size(), apps.size()));
        fabUpload.setLabelText(getResources().getQuantityString(R.plurals.m_step_4_upload_apps, apps.size(), apps.size()));

        this.apps = apps;
        if (!apps.isEmpty()) {
            fabMenu.showMenuButton(true);
            fabClose.show(true);

            if (selectAll) {
                fabSelectAll.hide(true);
            } else {
                fabSelectAll.show(true);
            }
        } else {
            fabMenu.hideMenuButton(true);
            fabClose.hide(true);
            fabSelectAll.hide(true);
        }
    }

    /**
     * Maps the appType argument: 1 system, 2 favorite, 3 hidden; any other value, including 0 when
     * the key is absent, gives INSTALLED.
     */
    private AppType parseAppType(int type) {
        switch (type) {
            case 1:
                return AppType.SYSTEM;
            case 2:
                return AppType.FAVORITE;
            case 3:
                return AppType.HIDDEN;
            default:
                return AppType.INSTALLED;
        }
    }

    private void setupRefresh() {
        pullToRefreshView.setColorSchemeColors(settings.getPrimaryColor());
        pullToRefreshView.setOnRefreshListener(this::reload);
    }

    private void setupList(AppType type) {
        // Each call, including every reload, builds and sets a fresh adapter; onAppsLoaded fills
        // whichever adapter the field holds when the load completes.
        adapter = new AppAdapter(getContext(), this, this, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The shimmer placeholder rows use the same row layout as the chosen compact or default
        // list layout.
        recyclerView.setDemoLayoutReference(settings.isCompactLayout() ? R.layout.item_app_compact : R.layout.item_app_default);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        AppListTask task = new AppListTask();
        // only one load runs at a time; the loader is cleared when it finishes
        if (loader == null) {
            // The subscription is kept in loader so that onDestroyView can dispose it and the null
            // check above can tell a load is pending.
            loader = RxSchedulers.subscribeWithCallbacks(task.loadApps(
                    getContext(),
                    type,
                    settings),
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                    io.reactivex.schedulers.Schedulers.io(),
                    this::onLoadStarted,
                    this::clearLoader,
                    AppsFragment::ignoreLoadError,
                    this::onAppsLoaded);
        }
    }

    /**
     * Rebuilds the list for the same app type and clears the selection. It stops the
     * pull-to-refresh spinner after 2000 ms, whatever the state of the load.
     */
    private void reload() {
        setupList(appType);
        fabClose();
        pullToRefreshView.postDelayed(this::stopRefreshing, 2000);
    }

    private void stopRefreshing() {
        pullToRefreshView.setRefreshing(false);
    }

    /**
     * While the shimmer placeholder is shown, search is marked inactive and pull to refresh is
     * disabled, so neither a query nor a second swipe acts on a half-loaded list; null is returned
     * as the Unit value.
     */
    private Unit onLoadStarted() {
        searchActive = false;
        recyclerView.showShimmerAdapter();
        pullToRefreshView.setEnabled(false);
        return null;
    }

    private Unit onAppsLoaded(final List apps) {
        adapter.setApps(apps);
        recyclerView.hideShimmerAdapter();
        pullToRefreshView.setEnabled(true);
        noResults.setVisibility(View.GONE);

        // An empty result shows the no-apps view and leaves search inactive. Otherwise search is
        // turned back on and the stored query is replayed, so a query typed during loading now
        // filters the list, and a null query filters with an empty string.
        if (apps.size() == 0) {
            noApps.setVisibility(View.VISIBLE);
        } else {
            noApps.setVisibility(View.GONE);
            searchActive = true;
            onQueryTextChange(searchQuery);
        }

        return null;
    }

    private Unit clearLoader() {
        loader = null;
        return null;
    }

    private static Unit ignoreLoadError() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity host is cast to AppCompatActivity; a context that is not an Activity leaves
        // activity null, and updateTitle then does nothing.
        if (context instanceof Activity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_apps, container, false);

        ButterKnife.bind(this, rootView);

        settings = MLManagerApplication.getAppPreferences();
        apps = new ArrayList<>();

        Bundle args = getArguments();
        if (args != null) {
            proFeature = args.getBoolean("isProFeature");
            appType = parseAppType(args.getInt("appType"));
        }

        // When the fragment needs the pro version and it is missing, only the notice is shown: no
        // options menu, list, load or refresh handler is set up.
        if (proFeature && !AppUtils.isProVersion(getContext())) {
            proRequired.setVisibility(View.VISIBLE);
        } else {
            setHasOptionsMenu(true);
            setupList(appType);
            setupRefresh();
        }

        updateTitle(0);
        fabMenu.setClosedOnTouchOutside(true);
        // The buttons start hidden without animation, and updateFabs shows them once a selection
        // exists.
        fabMenu.hideMenuButton(false);
        fabSelectAll.hide(false);
        fabClose.hide(false);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_apps, menu);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(this);
        SearchManager searchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo((searchManager.getSearchableInfo
                (getActivity().getComponentName())));
        // A max width of Integer.MAX_VALUE lets the expanded search field take the whole toolbar
        // width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
    }

    @Override
    public void onDestroyView() {
        // Disposing the pending load keeps its callbacks away from views that are gone, and
        // nulling the field lets a new view start a fresh load.
        if (loader != null) {
            loader.dispose();
        }
        loader = null;
        super.onDestroyView();
    }

    @OnClick(R.id.no_results_cancel_search)
    void cancelSearch() {
        // Filtering with an empty string undoes the current search on the adapter.
        if (recyclerView.getAdapter() != null) {
            ((AppAdapter) recyclerView.getAdapter()).getFilter().filter("");
        }
    }

    @Override
    public void onAppClick(AppInfo app) {
    }

    @Override
    public void onAppSelectionChanged(List<AppInfo> apps, boolean selectAll) {
        updateFabs(apps, selectAll);
        updateTitle(apps.size());
    }

    @Override
    public void onSearchResult(boolean show) {
        // A true value hides the no-results view, and false shows it.
        noResults.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.fab_extract)
    void fabBatch() {
        // For 3 selected apps, the progress title is the copied message for the first app followed
        // by "(1/3)"; extraction then starts at index 0 of the selection.
        final MaterialDialog materialDialog = DialogUtils.buildProgressDialog(getContext(),
                String.format(Locale.US, "%1$s (%2$d/%3$d)",
                        String.format(getResources().getString(R.string.m_extract_dialog_apk_copied), apps.get(0).getName()),
                        1,
                        apps.size()),
                getResources().getString(R.string.m_waiting)).show();

        DialogUtils.extractApps(getContext(), materialDialog, apps, 0, new OnBatchCompleteListener() {
            @Override
            public void onSuccess() {
                DialogUtils.showMessage(getContext(), getResources().getString(R.string.m_success),
                        getResources().getString(R.string.m_uploading_apps_success));
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @OnClick(R.id.fab_close)
    void fabClose() {
        adapter.clearSelection();
    }

    @OnClick(R.id.fab_list_apps)
    void fabListApps() {
        StringBuilder shareText = new StringBuilder();
        // Builds one line per selected app with its name and a store details link that uses getAPK
        // as the id, each ending in a newline, then shares the whole text.
        for (AppInfo app : apps) {
            shareText.append(String.format("%1$s - https://play.google.com/store/apps/details?id=%2$s\n",
                    app.getName(), app.getAPK()));
        }
        startActivity(IntentUtils.getShareTextIntent(shareText.toString()));
    }

    @OnClick(R.id.fab_select_all)
    void fabSelectAll() {
        adapter.selectAll();
    }

    @OnClick(R.id.fab_upload)
    void fabUpload() {
        DialogUtils.uploadApps(getContext(), apps);
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Returning true marks the submit as handled; filtering already happens as the text
        // changes.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Non-empty text is lowercased before filtering, while empty or null text filters with an
        // empty string.
        if (searchActive && recyclerView.getAdapter() != null) {
            if (TextUtils.isEmpty(newText)) {
                ((AppAdapter) recyclerView.getAdapter()).getFilter().filter("");
            } else {
                ((AppAdapter) recyclerView.getAdapter()).getFilter().filter(newText.toLowerCase());
            }
        }
        searchQuery = newText;
        return false;
    }

    @OnClick(R.id.app_fragment_button_open)
    void toGooglePlay() {
        IntentUtils.openGooglePlay(getContext(), MLManagerApplication.getProPackage());
    }
}
