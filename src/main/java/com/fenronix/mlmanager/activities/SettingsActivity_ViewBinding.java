/*
 * Binds only the settings screen's toolbar field, from the same id the base binding uses for
 * mToolbar, so both fields refer to one view.
 */
package com.fenronix.mlmanager.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, 2131296884, "field 'toolbar'", Toolbar.class);
  }
}
