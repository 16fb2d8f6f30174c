/*
 * Binds the app detail screen: header, name, version, package, size and button areas are found by
 * id and set on the activity, and click or long-click listeners route taps to its actions. Views
 * that are both a field and a handler are found once, cast for the field, kept here and then given
 * their listener. Version name and version code share one copy handler.
 */
package com.fenronix.mlmanager.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.like.LikeButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppActivity target;

  private View versionNameView;

  private View versionCodeView;

  private View openView;

  private View uninstallView;

  private View apkView;

  private View storeView;

  private View extractView;

  private View clearCacheView;

  private View clearDataView;

  private View uploadView;

  public AppActivity_ViewBinding(final AppActivity target, View source) {
    // The base constructor binds mToolbar first; the local view is reused for each view needing
    // both a field and a listener.
    super(target, source);

    this.target = target;

    View view;
    target.toolbar_layout = Utils.findRequiredViewAsType(source, 2131296885, "field 'toolbar_layout'", CollapsingToolbarLayout.class);
    target.toolbar_bar = Utils.findRequiredViewAsType(source, 2131296364, "field 'toolbar_bar'", AppBarLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, 2131296376, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, 2131296378, "field 'name'", TextView.class);
    // The description names both the field and the method, so the error for a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, 2131296385, "field 'versionName' and method 'copyVersionNameCodeToClipboard'");
    // castView checks the found view against TextView and throws, naming the field, if the type
    // differs.
    target.versionName = Utils.castView(view, 2131296385, "field 'versionName'", TextView.class);
    this.versionNameView = view;
    // The long click returns whatever copyVersionNameCodeToClipboard returns: true consumes the
    // press, false lets normal long-press handling go on.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.copyVersionNameCodeToClipboard();
      }
    });
    // Long-pressing the version code calls the same method as the version name, so both trigger
    // the same copy.
    view = Utils.findRequiredView(source, 2131296386, "field 'versionCode' and method 'copyVersionNameCodeToClipboard'");
    target.versionCode = Utils.castView(view, 2131296386, "field 'versionCode'", TextView.class);
    this.versionCodeView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.copyVersionNameCodeToClipboard();
      }
    });
    view = Utils.findRequiredView(source, 2131296379, "field 'open' and method 'toStart'");
    target.open = Utils.castView(view, 2131296379, "field 'open'", LinearLayout.class);
    this.openView = view;
    // Plain clicks use the debounced listener, while the long-click handlers above are not
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toStart();
      }
    });
    view = Utils.findRequiredView(source, 2131296383, "field 'uninstall' and method 'toUninstall'");
    target.uninstall = Utils.castView(view, 2131296383, "field 'uninstall'", LinearLayout.class);
    this.uninstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUninstall();
      }
    });
    // favorite and hide are only stored here; any listener on them has to be set by the activity.
    target.favorite = Utils.findRequiredViewAsType(source, 2131296371, "field 'favorite'", LikeButton.class);
    target.hide = Utils.findRequiredViewAsType(source, 2131296373, "field 'hide'", LikeButton.class);
    target.hide_ll = Utils.findRequiredViewAsType(source, 2131296374, "field 'hide_ll'", LinearLayout.class);
    target.hide_text = Utils.findRequiredViewAsType(source, 2131296375, "field 'hide_text'", TextView.class);
    view = Utils.findRequiredView(source, 2131296363, "field 'apk' and method 'copyPackageNameToClipboard'");
    target.apk = Utils.castView(view, 2131296363, "field 'apk'", TextView.class);
    this.apkView = view;
    // The package text gets a long-click copy handler only, no plain click handler.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.copyPackageNameToClipboard();
      }
    });
    target.size = Utils.findRequiredViewAsType(source, 2131296380, "field 'size'", TextView.class);
    target.storeLinearLayout = Utils.findRequiredViewAsType(source, 2131296382, "field 'storeLinearLayout'", LinearLayout.class);
    // storeLinearLayout is bound as a separate field from the store button, so the activity can
    // show or hide the whole area apart from the button.
    view = Utils.findRequiredView(source, 2131296381, "field 'store' and method 'toStore'");
    target.store = Utils.castView(view, 2131296381, "field 'store'", MaterialButton.class);
    this.storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toStore();
      }
    });
    target.clearCacheLinearLayout = Utils.findRequiredViewAsType(source, 2131296367, "field 'clearCacheLinearLayout'", LinearLayout.class);
    // These four action views are bound only for their click handlers and give the activity no
    // field, so it has no reference to them from this binding.
    view = Utils.findRequiredView(source, 2131296370, "method 'toExtract'");
    this.extractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toExtract();
      }
    });
    view = Utils.findRequiredView(source, 2131296366, "method 'toClearCache'");
    this.clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClearCache();
      }
    });
    view = Utils.findRequiredView(source, 2131296368, "method 'toClearData'");
    this.clearDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClearData();
      }
    });
    // The upload view, like the others, must exist in the layout or binding throws.
    view = Utils.findRequiredView(source, 2131296384, "method 'toUpload'");
    this.uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUpload();
      }
    });
  }
}
