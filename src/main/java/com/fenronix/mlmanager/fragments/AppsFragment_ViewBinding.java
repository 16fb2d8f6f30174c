package com.fenronix.mlmanager.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.fenronix.mlmanager.R;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;

import k0.b_2;
import k0.c_2;

public class AppsFragment_ViewBinding implements Unbinder {
  private AppsFragment target;
  private View fabExtractView;
  private View fabUploadView;
  private View fabSelectAllView;
  private View fabCloseView;
  private View toGooglePlayView;
  private View fabListAppsView;
  private View cancelSearchView;

  public AppsFragment_ViewBinding(AppsFragment target, View source) {
    this.target = target;

    target.recyclerView = c_2.e(source, R.id.app_fragment_recyclerview, "field 'recyclerView'", ShimmerRecyclerViewX.class);
    target.pullToRefreshView = c_2.e(source, R.id.pull_to_refresh, "field 'pullToRefreshView'", SwipeRefreshLayout.class);
    target.proRequired = c_2.e(source, R.id.full_version_required, "field 'proRequired'", LinearLayout.class);
    target.noApps = c_2.e(source, R.id.no_apps, "field 'noApps'", LinearLayout.class);
    target.noResults = c_2.e(source, R.id.no_results, "field 'noResults'", LinearLayout.class);
    target.fabMenu = c_2.e(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
    View view;
    // The extract button's clicks go to fabBatch, not to a method named after the button.
    view = c_2.d(source, R.id.fab_extract, "field 'fabExtract' and method 'fabBatch'");
    target.fabExtract = c_2.b(view, R.id.fab_extract, "field 'fabExtract'", FloatingActionButton.class);
    fabExtractView = view;
    // Each handler ignores the clicked view and calls the fragment method directly.
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.fabBatch();
      }
    });
    view = c_2.d(source, R.id.fab_upload, "field 'fabUpload' and method 'fabUpload'");
    target.fabUpload = c_2.b(view, R.id.fab_upload, "field 'fabUpload'", FloatingActionButton.class);
    fabUploadView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.fabUpload();
      }
    });
    view = c_2.d(source, R.id.fab_select_all, "field 'fabSelectAll' and method 'fabSelectAll'");
    target.fabSelectAll = c_2.b(view, R.id.fab_select_all, "field 'fabSelectAll'", FloatingActionButton.class);
    fabSelectAllView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.fabSelectAll();
      }
    });
    view = c_2.d(source, R.id.fab_close, "field 'fabClose' and method 'fabClose'");
    target.fabClose = c_2.b(view, R.id.fab_close, "field 'fabClose'", FloatingActionButton.class);
    fabCloseView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.fabClose();
      }
    });
    // The next three views are bound only for clicks and get no field on the fragment.
    view = c_2.d(source, R.id.app_fragment_button_open, "method 'toGooglePlay'");
    toGooglePlayView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.toGooglePlay();
      }
    });
    view = c_2.d(source, R.id.fab_list_apps, "method 'fabListApps'");
    fabListAppsView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.fabListApps();
      }
    });
    view = c_2.d(source, R.id.no_results_cancel_search, "method 'cancelSearch'");
    cancelSearchView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.cancelSearch();
      }
    });
  }
}
