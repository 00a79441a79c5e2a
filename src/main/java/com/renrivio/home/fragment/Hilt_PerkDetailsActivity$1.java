/*
 * Listener that injects a PerkDetailsActivity the first time its context becomes available. It
 * uses the activity's component and its injected flag so that injection runs only once.
 */
package com.renrivio.home.fragment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_PerkDetailsActivity$1 implements OnContextAvailableListener {
  /**
   * Held so the callback can read and set the activity's injected flag and reach its component.
   */
  public final Hilt_PerkDetailsActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    // A second callback finds the flag already set and does nothing.
    if (!activity.injected) {
      activity.injected = true;
      PerkDetailsActivity_GeneratedInjector injector = (PerkDetailsActivity_GeneratedInjector) activity.generatedComponent();
      PerkDetailsActivity perkDetailsActivity = (PerkDetailsActivity) activity;
      injector.injectPerkDetailsActivity(perkDetailsActivity);
    }
  }

  public Hilt_PerkDetailsActivity$1(Hilt_PerkDetailsActivity activity) {
    this.activity = activity;
  }
}
