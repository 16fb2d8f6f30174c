/*
 * Binds the license screen's toolbar and error text and routes two debounced buttons to
 * toGooglePlay and toFinish; unbind clears both fields. It does not extend the base binding, so no
 * mToolbar field is bound here.
 */
package com.fenronix.mlmanager.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LicenseActivity_ViewBinding implements Unbinder {
  private LicenseActivity target;

  private View googlePlayView;

  private View finishView;

  public LicenseActivity_ViewBinding(final LicenseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, 2131296884, "field 'toolbar'", Toolbar.class);
    target.licenseError = Utils.findRequiredViewAsType(source, 2131296600, "field 'licenseError'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, 2131296372, "method 'toGooglePlay'");
    this.googlePlayView = view;
    // Each debounced handler ignores repeat taps until the main thread re-enables clicks, so one
    // tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toGooglePlay();
      }
    });
    view = Utils.findRequiredView(source, 2131296369, "method 'toFinish'");
    this.finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFinish();
      }
    });
  }

  @Override
  public void unbind() {
    LicenseActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared; the click views keep their listeners in this
    // binding's fields.
    target.toolbar = null;
    target.licenseError = null;
  }
}
