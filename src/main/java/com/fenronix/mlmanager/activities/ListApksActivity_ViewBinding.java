/*
 * Binds the APK list screen: after the base binding sets mToolbar, it sets the activity's own
 * toolbar from the same id plus the recycler, progress and empty-list views, matching the
 * activity's @BindView ids. No click handlers are attached.
 */
package com.fenronix.mlmanager.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class ListApksActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ListApksActivity target;

  public ListApksActivity_ViewBinding(ListApksActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, 2131296884, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131296359, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, 2131296759, "field 'progress'", LinearLayout.class);
    target.noApps = Utils.findRequiredViewAsType(source, 2131296723, "field 'noApps'", LinearLayout.class);
  }
}
