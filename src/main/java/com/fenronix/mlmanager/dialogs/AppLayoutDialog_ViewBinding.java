package com.fenronix.mlmanager.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenronix.mlmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

import k0.c_2;

/**
 * Fills the six dialog fields from the dialog view by view id. onCreateDialog uses them only after
 * ButterKnife.bind, and each id must exist in dialog_app_layout.
 */
public class AppLayoutDialog_ViewBinding implements Unbinder {
  private AppLayoutDialog target;

  public AppLayoutDialog_ViewBinding(AppLayoutDialog target, View source) {
    this.target = target;

    target.llLayoutDefault = c_2.e(source, R.id.dialog_app_layout_default, "field 'llLayoutDefault'", LinearLayout.class);
    target.imgLayoutDefault = c_2.e(source, R.id.dialog_app_layout_default_img, "field 'imgLayoutDefault'", CircleImageView.class);
    target.labelLayoutDefault = c_2.e(source, R.id.dialog_app_layout_label_default, "field 'labelLayoutDefault'", TextView.class);
    target.llLayoutCompact = c_2.e(source, R.id.dialog_app_layout_compact, "field 'llLayoutCompact'", LinearLayout.class);
    target.imgLayoutCompact = c_2.e(source, R.id.dialog_app_layout_compact_img, "field 'imgLayoutCompact'", CircleImageView.class);
    target.labelLayoutCompact = c_2.e(source, R.id.dialog_app_layout_label_compact, "field 'labelLayoutCompact'", TextView.class);
  }
}
