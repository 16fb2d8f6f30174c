/*
 * Shows a five-slide intro of paid features with the AppIntro library; Done starts the pro
 * purchase flow with the app's pro info, Skip closes the screen.
 */
package com.fenronix.mlmanager.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.appintro.AppIntro;
import com.fenronix.mlmanager.MLManagerApplication;
import com.fenronix.mlmanager.fragments.ProFeatureFragment;

import utils.ActivityNavigator;
import utils.ThemeApplier;

public final class ProFeaturesActivity extends AppIntro {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The theme is applied before super.onCreate, while BaseActivity.initContent applies it after.
    ThemeApplier.apply(this);
    super.onCreate(savedInstanceState);

    addSlide(ProFeatureFragment
            .newInstance(2131230963, getString(2131887740))
    );
    addSlide(ProFeatureFragment
            .newInstance(2131230960, getString(2131887741))
    );
    addSlide(ProFeatureFragment
            .newInstance(2131230961, getString(2131887742))
    );
    addSlide(ProFeatureFragment
            .newInstance(2131230962, getString(2131887743))
    );
    // The last slide passes null for the image, so ProFeatureFragment must accept a slide without
    // one.
    addSlide(ProFeatureFragment
            .newInstance(null, getString(2131887744))
    );

    setSkipText(getString(android.R.string.cancel));
    setDoneText(getString(2131886112));
  }

  @Override
  public void onDonePressed(Fragment currentFragment) {
    super.onDonePressed(currentFragment);

    // The activity is not finished here, so it stays beneath the purchase flow.
    ActivityNavigator.startProPurchase(this, MLManagerApplication.getProInfo());
  }

  @Override
  public void onSkipPressed(Fragment currentFragment) {
    super.onSkipPressed(currentFragment);

    finish();
  }
}
