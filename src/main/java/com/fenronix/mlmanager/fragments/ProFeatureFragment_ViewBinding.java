/*
 * Connects the fragment's image and description views to its fields, and disconnects them again on
 * unbind, which each binding object allows once.
 */
package com.fenronix.mlmanager.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenronix.mlmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class ProFeatureFragment_ViewBinding implements Unbinder {
  private ProFeatureFragment target;

  public ProFeatureFragment_ViewBinding(ProFeatureFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the inflated layout lacks the id or holds a view of another
    // type there.
    target.imgFeature = Utils.findRequiredViewAsType(source, R.id.imgFeature, "field 'imgFeature'", CircleImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    ProFeatureFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFeature = null;
    target.tvDescription = null;
  }
}
