/*
 * Binds the apps fragment's views and click handlers by id, and undoes both on unbind. Fields that
 * are only views are looked up and cast in one step. Each button with a handler is looked up once,
 * cast into its field when the fragment keeps one, and given a debouncing click listener that
 * calls the fragment method; it is also remembered in a private field. unbind nulls the fragment's
 * fields and then detaches each remembered listener, so it may run only once, after this
 * constructor.
 */
package com.fenronix.mlmanager.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.fenronix.mlmanager.R;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppsFragment_ViewBinding implements Unbinder {
  private AppsFragment target;
  /**
   * These seven views are kept only so unbind can remove the listeners set on them.
   */
  private View fabExtractView;
  private View fabUploadView;
  private View fabSelectAllView;
  private View fabCloseView;
  private View toGooglePlayView;
  private View fabListAppsView;
  private View cancelSearchView;

  public AppsFragment_ViewBinding(AppsFragment target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the layout lacks the id or the view has another
    // type; the string names the member in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.app_fragment_recyclerview, "field 'recyclerView'", ShimmerRecyclerViewX.class);
    target.pullToRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshView'", SwipeRefreshLayout.class);
    target.proRequired = Utils.findRequiredViewAsType(source, R.id.full_version_required, "field 'proRequired'", LinearLayout.class);
    target.noApps = Utils.findRequiredViewAsType(source, R.id.no_apps, "field 'noApps'", LinearLayout.class);
    target.noResults = Utils.findRequiredViewAsType(source, R.id.no_results, "field 'noResults'", LinearLayout.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
    View view;
    // A view that backs both a field and a click method is found once and then cast, so the field
    // and the listener refer to the same button.
    view = Utils.findRequiredView(source, R.id.fab_extract, "field 'fabExtract' and method 'fabBatch'");
    target.fabExtract = Utils.castView(view, R.id.fab_extract, "field 'fabExtract'", FloatingActionButton.class);
    fabExtractView = view;
    // The listener forwards to fabBatch on the fragment captured here; the debouncing base class
    // ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fabBatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_upload, "field 'fabUpload' and method 'fabUpload'");
    target.fabUpload = Utils.castView(view, R.id.fab_upload, "field 'fabUpload'", FloatingActionButton.class);
    fabUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fabUpload();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_select_all, "field 'fabSelectAll' and method 'fabSelectAll'");
    target.fabSelectAll = Utils.castView(view, R.id.fab_select_all, "field 'fabSelectAll'", FloatingActionButton.class);
    fabSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fabSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_close, "field 'fabClose' and method 'fabClose'");
    target.fabClose = Utils.castView(view, R.id.fab_close, "field 'fabClose'", FloatingActionButton.class);
    fabCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fabClose();
      }
    });
    // The store button, the share-list button and the cancel-search link have click methods but no
    // fields, so they are only stored here for unbind.
    view = Utils.findRequiredView(source, R.id.app_fragment_button_open, "method 'toGooglePlay'");
    toGooglePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toGooglePlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_list_apps, "method 'fabListApps'");
    fabListAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fabListApps();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_results_cancel_search, "method 'cancelSearch'");
    cancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelSearch();
      }
    });
  }

  @Override
  public void unbind() {
    AppsFragment target = this.target;
    // A second unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.pullToRefreshView = null;
    target.proRequired = null;
    target.noApps = null;
    target.noResults = null;
    target.fabMenu = null;
    target.fabExtract = null;
    target.fabUpload = null;
    target.fabSelectAll = null;
    target.fabClose = null;

    // Listeners are cleared as well as fields, since each anonymous listener holds the fragment
    // through its captured target.
    fabExtractView.setOnClickListener(null);
    fabExtractView = null;
    fabUploadView.setOnClickListener(null);
    fabUploadView = null;
    fabSelectAllView.setOnClickListener(null);
    fabSelectAllView = null;
    fabCloseView.setOnClickListener(null);
    fabCloseView = null;
    toGooglePlayView.setOnClickListener(null);
    toGooglePlayView = null;
    fabListAppsView.setOnClickListener(null);
    fabListAppsView = null;
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
  }
}
