/*
 * Looks up the six views of the layout dialog by id, casts each to its field type and stores it on
 * the dialog. unbind clears the dialog reference and those fields, and may run only once.
 */
package com.fenronix.mlmanager.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenronix.mlmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class AppLayoutDialog_ViewBinding implements Unbinder {
  private AppLayoutDialog target;

  public AppLayoutDialog_ViewBinding(AppLayoutDialog target, View source) {
    this.target = target;

    // Each description string names the field in the error raised when a view is missing or has
    // another type, so a broken layout fails at bind time.
    target.llLayoutDefault = Utils.findRequiredViewAsType(source, R.id.dialog_app_layout_default, "field 'llLayoutDefault'", LinearLayout.class);
    target.imgLayoutDefault = Utils.findRequiredViewAsType(source, R.id.dialog_app_layout_default_img, "field 'imgLayoutDefault'", CircleImageView.class);
    target.labelLayoutDefault = Utils.findRequiredViewAsType(source, R.id.dialog_app_layout_label_default, "field 'labelLayoutDefault'", TextView.class);
    target.llLayoutCompact = Utils.findRequiredViewAsType(source, R.id.dialog_app_layout_compact, "field 'llLayoutCompact'", LinearLayout.class);
    target.imgLayoutCompact = Utils.findRequiredViewAsType(source, R.id.dialog_app_layout_compact_img, "field 'imgLayoutCompact'", CircleImageView.class);
    target.labelLayoutCompact = Utils.findRequiredViewAsType(source, R.id.dialog_app_layout_label_compact, "field 'labelLayoutCompact'", TextView.class);
  }

  @Override
  public void unbind() {
    AppLayoutDialog target = this.target;
    // Calling unbind twice throws, because the first call already set the target reference to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog drop its references to the old view tree.
    target.llLayoutDefault = null;
    target.imgLayoutDefault = null;
    target.labelLayoutDefault = null;
    target.llLayoutCompact = null;
    target.imgLayoutCompact = null;
    target.labelLayoutCompact = null;
  }
}
