package com.renrivio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemRedeemDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  /**
   * Three TextView arguments in order points, title, value; types cannot catch a swap, so order
   * must match.
   */
  public ListItemRedeemDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView points,
      @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.points = points;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
