package com.fenronix.mlmanager.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.fenronix.mlmanager.R;

import k0.c_2;

/**
 * Fills each holder field from the row view using the view id beside it. Every id must exist in
 * item_apk, the layout onCreateViewHolder inflates.
 */
public class ApkAdapter$ApkViewHolder_ViewBinding implements Unbinder {
  private ApkAdapter.ApkViewHolder target;

  public ApkAdapter$ApkViewHolder_ViewBinding(ApkAdapter.ApkViewHolder target, View source) {
    this.target = target;

    target.vName = c_2.e(source, R.id.item_apk_name, "field 'vName'", TextView.class);
    target.vApk = c_2.e(source, R.id.item_apk_apk, "field 'vApk'", TextView.class);
    target.vVersion = c_2.e(source, R.id.item_apk_version, "field 'vVersion'", TextView.class);
    target.vIcon = c_2.e(source, R.id.item_apk_icon, "field 'vIcon'", ImageView.class);
    target.vDelete = c_2.e(source, R.id.item_apk_delete, "field 'vDelete'", AppCompatImageView.class);
    target.vMenu = c_2.e(source, R.id.item_apk_menu, "field 'vMenu'", AppCompatImageView.class);
  }
}
