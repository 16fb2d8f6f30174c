/*
 * Binds the main screen's toolbar, container layout and bottom navigation view into the activity's
 * fields after the base binding has filled mToolbar; no listeners are set here.
 */
package com.fenronix.mlmanager.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Same id as the base toolbar, so toolbar and mToolbar hold one view.
    target.toolbar = Utils.findRequiredViewAsType(source, 2131296884, "field 'toolbar'", Toolbar.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, 2131296455, "field 'containerLayout'", RelativeLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, 2131296403, "field 'bottomNavigationView'", BottomNavigationView.class);
  }
}
