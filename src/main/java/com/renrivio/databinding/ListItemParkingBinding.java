/*
 * Holds typed references into list_item_parking: the address, distance, duration, price and title
 * text views, plus a nested LayPoiIconWithRewardBinding for the icon subtree. inflate builds the
 * tree, attaches it to parent only if asked and hands the root to bind. bind finds each child by
 * id in order and either constructs the binding or throws with the name of the first missing id.
 * The local for R.id.distance is named dist and lands in the distance field.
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
  public final TextView duration;
  
  /**
   * Nested binding for the view with id icon; that view's children are reached through it.
   */
  @NonNull
  public final LayPoiIconWithRewardBinding icon;

  /**
   * The third argument, dist, is stored in distance; five TextView arguments are positional, so a
   * swap still compiles.
   */
  public ListItemParkingBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
	  @NonNull TextView dist, @NonNull TextView duration, @NonNull TextView price,
	  @NonNull TextView title,@NonNull LayPoiIconWithRewardBinding icon) {
    this.rootView = rootView;
    this.address = address;
    this.distance = dist;
    this.duration = duration;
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
    public static ListItemParkingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemParkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // With false here the inflater does not attach, and parent, if any, gives layout params.
        // The manual addView runs only when attachToParent is true, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.list_item_parking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemParkingBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id being searched, so after a break it names the missing view. Order is
        // address, distance, duration, price, title, icon, so with duration and title both missing
        // the message names duration.
        missingId: {
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.distance;
            TextView dist = ViewBindings.findChildViewById(rootView, id);
            if (dist == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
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
            // Built only after every text view lookup has succeeded.
            LayPoiIconWithRewardBinding icon = LayPoiIconWithRewardBinding.bind(iconView);

            // Order here matches the constructor: address, dist, duration, price, title, icon.
            return new ListItemParkingBinding((LinearLayout) rootView, address, dist, duration, price, title, icon);
        }
        // Only reached via a break; getResourceName converts the numeric id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
