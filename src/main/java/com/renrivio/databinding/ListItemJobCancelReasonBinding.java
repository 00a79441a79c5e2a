package com.renrivio.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Each row is a CardView around one RadioButton; getRoot returns the card, not the button.
 */
public final class ListItemJobCancelReasonBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RadioButton reasonRadio;

  public ListItemJobCancelReasonBinding(@NonNull CardView rootView,
      @NonNull RadioButton reasonRadio) {
    this.rootView = rootView;
    this.reasonRadio = reasonRadio;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
