/*
 * Groups a LinearLayout root, a label TextView and a nested ListItemKeyValueBinding for a price
 * row. The caller supplies all three to the constructor, and getRoot returns the root; the shape
 * matches ListItemParkingMainPriceBinding.
 */
package com.renrivio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemParkingSubPriceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ListItemKeyValueBinding priceItem;

  public ListItemParkingSubPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView label, @NonNull ListItemKeyValueBinding priceItem) {
    this.rootView = rootView;
    this.priceItem = priceItem;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
