/*
 * Wraps the list_item_food_and_drink layout in a holder of typed references to its views. inflate
 * builds the view tree, adds it to a parent only when asked, then hands the root to bind. bind
 * looks up each required child by id and fails fast if any is absent. The view with id item is
 * wrapped by LayPoiFoodDrinkItemBinding.bind, so its children are reached through the item field.
 * All fields are final and set once in the constructor.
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

public final class ListItemFoodAndDrinkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView distance;

  /**
   * Binding for the nested view with id item, not a view itself; that view's children are reached
   * through it.
   */
  @NonNull
  public final LayPoiFoodDrinkItemBinding item;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView redeemedStatus;

  @NonNull
  public final TextView title;

  public ListItemFoodAndDrinkBinding(@NonNull LinearLayout rootView, @NonNull TextView distance,
      @NonNull LayPoiFoodDrinkItemBinding item, @NonNull TextView price,
      @NonNull TextView redeemedStatus, @NonNull TextView title) {
    this.rootView = rootView;
    this.distance = distance;
    this.item = item;
    this.price = price;
    this.redeemedStatus = redeemedStatus;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static ListItemFoodAndDrinkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemFoodAndDrinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while parent still supplies layout
        // params. Attachment happens on the next step only when asked. attachToParent true with a
        // null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.list_item_food_and_drink, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemFoodAndDrinkBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so when a break leaves the block, id
        // names the first missing view in lookup order. For example, if distance is present but
        // item is absent, the message carries item's resource name.
        missingId: {
            id = R.id.distance;
            TextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.item;
            View itemView = ViewBindings.findChildViewById(rootView, id);
            if (itemView == null) {
                break missingId;
            }
            // Runs only once itemView is known to be non-null, and the nested binding is built
            // before the remaining lookups.
            LayPoiFoodDrinkItemBinding item = LayPoiFoodDrinkItemBinding.bind(itemView);

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.redeemed_status;
            TextView redeemedStatus = ViewBindings.findChildViewById(rootView, id);
            if (redeemedStatus == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ListItemFoodAndDrinkBinding((LinearLayout) rootView, distance, item, price, redeemedStatus, title);
        }
        // Reached only by a break; getResourceName turns the numeric id into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
