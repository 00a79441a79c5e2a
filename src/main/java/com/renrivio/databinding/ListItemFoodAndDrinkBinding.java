package com.renrivio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps direct references to the views of one food and drink row, so callers avoid repeated
 * findViewById lookups.
 */
public final class ListItemFoodAndDrinkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView distance;

  /**
   * Nested binding for an included layout; its root sits inside rootView, not replacing it.
   */
  @NonNull
  public final LayPoiFoodDrinkItemBinding item;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  public ListItemFoodAndDrinkBinding(@NonNull LinearLayout rootView, @NonNull TextView distance,
      @NonNull LayPoiFoodDrinkItemBinding item, @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.distance = distance;
    this.item = item;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
