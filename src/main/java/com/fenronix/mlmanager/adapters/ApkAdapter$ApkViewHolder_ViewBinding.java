/*
 * Wires the six views of one APK list row into the holder's fields and clears them again on
 * unbind. The constructor looks up each view by id in the row and casts it to the field's type.
 * After unbind runs once, those holder fields are null.
 */
package com.fenronix.mlmanager.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.fenronix.mlmanager.R;

import butterknife.internal.Utils;

public class ApkAdapter$ApkViewHolder_ViewBinding implements Unbinder {
  private ApkAdapter.ApkViewHolder target;

  public ApkAdapter$ApkViewHolder_ViewBinding(ApkAdapter.ApkViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout without one of these ids fails here rather than
    // leaving a null field.
    target.vName = Utils.findRequiredViewAsType(source, R.id.item_apk_name, "field 'vName'", TextView.class);
    target.vApk = Utils.findRequiredViewAsType(source, R.id.item_apk_apk, "field 'vApk'", TextView.class);
    target.vVersion = Utils.findRequiredViewAsType(source, R.id.item_apk_version, "field 'vVersion'", TextView.class);
    target.vIcon = Utils.findRequiredViewAsType(source, R.id.item_apk_icon, "field 'vIcon'", ImageView.class);
    target.vDelete = Utils.findRequiredViewAsType(source, R.id.item_apk_delete, "field 'vDelete'", AppCompatImageView.class);
    target.vMenu = Utils.findRequiredViewAsType(source, R.id.item_apk_menu, "field 'vMenu'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ApkAdapter.ApkViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vName = null;
    target.vApk = null;
    target.vVersion = null;
    target.vIcon = null;
    target.vDelete = null;
    target.vMenu = null;
  }
}
