/*
 * Wires the about screen to its activity: after the base binding fills mToolbar, it sets the
 * toolbar and version text fields and gives five views debounced click handlers, each forwarding
 * to one activity method. The found views are kept in fields so they outlive the constructor.
 */
package com.fenronix.mlmanager.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  private View appIconView;

  private View googlePlayView;

  private View websiteView;

  private View author1WebsiteView;

  private View author2DribbbleView;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    // The parent constructor runs first and binds mToolbar from the same id, so both toolbar
    // fields point to one view.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, 2131296884, "field 'toolbar'", Toolbar.class);
    target.appVersion = Utils.findRequiredViewAsType(source, 2131296385, "field 'appVersion'", TextView.class);
    // findRequiredView throws if the layout lacks this id, so a missing view fails when binding
    // rather than on click.
    appIconView = Utils.findRequiredView(source, 2131296282, "method 'toAppIcon'");
    // The debouncing listener ignores further clicks on debounced views until the main thread
    // re-enables them, so a quick double tap calls the target once.
    appIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam checks the clicked view is an ImageView before passing it on, so this view
        // must be an ImageView in the layout or the click throws.
        target.toAppIcon(Utils.castParam(v, "doClick", 0, "toAppIcon", 0, ImageView.class));
      }
    });
    googlePlayView = Utils.findRequiredView(source, 2131296281, "method 'toGooglePlay'");
    googlePlayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toGooglePlay();
      }
    });
    websiteView = Utils.findRequiredView(source, 2131296285, "method 'toWebsite'");
    websiteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toWebsite();
      }
    });
    author1WebsiteView = Utils.findRequiredView(source, 2131296279, "method 'toAuthor1_Website'");
    author1WebsiteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAuthor1_Website();
      }
    });
    author2DribbbleView = Utils.findRequiredView(source, 2131296280, "method 'toAuthor2_Dribbble'");
    author2DribbbleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAuthor2_Dribbble();
      }
    });
  }
}
