package com.renrivio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one parking row, including a nested icon binding.
 */
public final class ListItemParkingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView address;
  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;
  
  @NonNull
  public final TextView distance;
  
  @NonNull
  public final LayPoiIconWithRewardBinding icon;

  /**
   * The third argument, dist, is stored in distance; four TextView arguments are positional, so a
   * swap still compiles.
   */
  public ListItemParkingBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
	  @NonNull TextView dist, @NonNull TextView price, @NonNull TextView title,@NonNull LayPoiIconWithRewardBinding icon) {
    this.rootView = rootView;
    this.address = address;
    this.distance = dist;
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
