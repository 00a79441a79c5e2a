package com.renrivio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemVehicleInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final TextView value;

  /**
   * img and img2 are both ImageViews, so swapping them compiles; order decides which field holds
   * which image.
   */
  public ListItemVehicleInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ImageView img2, @NonNull TextView value) {
    this.rootView = rootView;
    this.img = img;
    this.img2 = img2;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
