/*
 * Holds typed references into the list_item_fuel layout: the LinearLayout root, five text views
 * and a nested LayPoiIconWithRewardBinding for the icon subtree. inflate builds the tree and
 * optionally attaches it, then bind resolves each child by id in a fixed order. bind either
 * returns a complete binding or throws naming the first absent id. Fields are final and set once
 * in the constructor.
 */
package com.renrivio.databinding;

import com.renrivio.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemFuelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;
  
  /**
   * Binding of the nested view with id icon, not the view itself.
   */
  @NonNull
  public final LayPoiIconWithRewardBinding icon;
  
  /**
   * Arguments are positional and five are TextViews, so swapping brand, distance, originalPrice,
   * price or title still compiles.
   */
  public ListItemFuelBinding(@NonNull LinearLayout rootView, @NonNull TextView brand,
      @NonNull TextView distance, @NonNull TextView originalPrice, @NonNull TextView price,
      @NonNull TextView title,@NonNull LayPoiIconWithRewardBinding icon) {
    this.rootView = rootView;
    this.brand = brand;
    this.distance = distance;
    this.originalPrice = originalPrice;
    this.price = price;
    this.title = title;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static ListItemFuelBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemFuelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // attachToRoot is false, so the inflater never adds the view. The explicit addView below
        // does it only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.list_item_fuel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemFuelBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it holding the id of the view not
        // found. Lookup order is brand, distance, original_price, price, title, icon, so a layout
        // lacking both price and icon reports price.
        missingId: {
            id = R.id.brand;
            TextView brand = ViewBindings.findChildViewById(rootView, id);
            if (brand == null) {
                break missingId;
            }

            id = R.id.distance;
            TextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.original_price;
            TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
            if (originalPrice == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.icon;
            View iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            // The nested binding is created last, only after all five text views have been found.
            LayPoiIconWithRewardBinding icon = LayPoiIconWithRewardBinding.bind(iconView);

            // Argument order must match the constructor's parameter order. The LinearLayout cast
            // throws ClassCastException if the root has another type.
            return new ListItemFuelBinding((LinearLayout) rootView, brand, distance, originalPrice, price, title, icon);
        }
        // Reached only through a break; the resource name of id goes into the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
