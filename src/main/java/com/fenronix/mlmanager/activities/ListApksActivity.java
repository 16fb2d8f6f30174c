/*
 * Shows the list of APK files: onCreate inflates the layout and subscribes once to an
 * ApkListProvider stream, passing both the main-thread and IO schedulers. The callbacks given to
 * that subscription show the progress view, clear the stored subscription, do nothing, or show the
 * list or the empty view. onDestroy disposes the subscription.
 */
package com.fenronix.mlmanager.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenronix.mlmanager.adapters.ApkAdapter;

import interfaces.ApkListView;

import java.util.List;

import kotlin.Unit;

import app.task.ApkListProvider;
import app.task.RxSchedulers;

public class ListApksActivity extends BaseActivity
        implements ApkListView {

    @BindView(2131296359)
    RecyclerView recyclerView;
    @BindView(2131296759)
    LinearLayout progress;
    @BindView(2131296723)
    LinearLayout noApps;
    @BindView(2131296884)
    Toolbar toolbar;


    /**
     * Non-null while a subscription is held; bindPresenter checks it to avoid subscribing twice,
     * and resetPresenter sets it back to null.
     */
    private io.reactivex.disposables.Disposable subscription = null;

    // Subscribes to the APK list once
    private void bindPresenter() {
        ApkListProvider apkListProvider = new ApkListProvider();
        if (subscription == null) {
            // The four callbacks are passed in order: showLoading, resetPresenter, noOp, then
            // showApks taking the emitted list.
            subscription = RxSchedulers.subscribeWithCallbacks(
                    apkListProvider.getApks(this, getComponent()),
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                    io.reactivex.schedulers.Schedulers.io(),
                    () -> showLoading(),
                    () -> resetPresenter(),
                    () -> noOp(),
                    list -> showApks(list));
        }
    }

    @Override
    public void showEmpty() {
        noApps.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * The callbacks are typed to return Kotlin Unit, so each Java helper returns null in place of
     * a Unit value.
     */
    private static Unit noOp() {
        // No-op
        return null;
    }

    private Unit resetPresenter() {
        subscription = null;
        return null;
    }

    private Unit showLoading() {
        progress.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noApps.setVisibility(View.GONE);
        return null;
    }

    /**
     * The raw List goes straight to ApkAdapter, so its element type is whatever getApks emits.
     */
    private Unit showApks(List list) {
        // Update view
        noApps.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        progress.setVisibility(View.GONE);
        if (!list.isEmpty()) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new ApkAdapter(this, list, this));
            recyclerView.setVisibility(View.VISIBLE);
        }
        return null;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();

        // Set SupportActionBar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(2131230856);
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before finishing so the caller sees OK whether the screen closes by
        // back or by the up arrow, which routes here.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // initContent calls super.onCreate itself, which is why the missing-super-call warning is
        // suppressed; bindPresenter must follow it so the views exist.
        super.initContent(savedInstanceState, 2131492897);

        bindPresenter();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops callbacks that would touch views after destruction; the field is cleared
        // as well.
        if (subscription != null) subscription.dispose();
        subscription = null;

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
