/*
 * Wraps the list_item_food_and_drink_openingdate layout, whose root is a single TextView, and
 * exposes that view both as rootView and as value. inflate creates the view, optionally attaches
 * it to parent and delegates to bind, which does no child lookups.
 */
package com.renrivio.databinding;

import com.renrivio.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemFoodAndDrinkOpeningdateBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView value;

  public ListItemFoodAndDrinkOpeningdateBinding(@NonNull TextView rootView,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static ListItemFoodAndDrinkOpeningdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemFoodAndDrinkOpeningdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // Parent only supplies layout params here; attachToParent true needs a non-null parent, or
        // addView throws.
        View root = inflater.inflate(R.layout.list_item_food_and_drink_openingdate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemFoodAndDrinkOpeningdateBinding bind(@NonNull View rootView) {
        // The layout's root is the text view itself, as the view binding compiler binds a root with an id.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // value and rootView end up as the same object, so text set through either shows in the
        // one view. A root that is not a TextView throws ClassCastException here.
        TextView value = (TextView) rootView;
        return new ListItemFoodAndDrinkOpeningdateBinding((TextView) rootView, value);
    }
}
