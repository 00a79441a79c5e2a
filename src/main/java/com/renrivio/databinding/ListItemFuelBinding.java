package com.renrivio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one fuel row; every field is final and set once in the constructor.
 */
public final class ListItemFuelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;
  
  @NonNull
  public final LayPoiIconWithRewardBinding icon;
  
  /**
   * Arguments are positional and four are TextViews, so swapping brand, distance, price or title
   * still compiles.
   */
  public ListItemFuelBinding(@NonNull LinearLayout rootView, @NonNull TextView brand,
      @NonNull TextView distance, @NonNull TextView price, @NonNull TextView title,@NonNull LayPoiIconWithRewardBinding icon) {
    this.rootView = rootView;
    this.brand = brand;
    this.distance = distance;
    this.price = price;
    this.title = title;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
