package com.renrivio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemRsaVehicleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Selection state lives only in this RadioButton; the binding keeps no separate selected flag.
   */
  @NonNull
  public final RadioButton isvehicleSelected;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  /**
   * value, value1 and value2 are positional TextViews, so argument order alone decides which field
   * each view lands in.
   */
  public ListItemRsaVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton isvehicleSelected, @NonNull TextView value, @NonNull TextView value1,
      @NonNull TextView value2) {
    this.rootView = rootView;
    this.isvehicleSelected = isvehicleSelected;
    this.value = value;
    this.value1 = value1;
    this.value2 = value2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
