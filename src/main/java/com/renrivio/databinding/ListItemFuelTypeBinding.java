/*
 * Binds the list_item_fuel_type layout, a LinearLayout holding a name TextView and a RadioButton.
 * Unlike the sibling bindings, inflate here takes no attach flag and never adds the view to
 * parent. It also does its own lookups rather than calling bind, with the same order and error
 * message. Both entry points must therefore be kept in step when the layout changes.
 */
package com.renrivio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrivio.R;

public final class ListItemFuelTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final RadioButton radio;

  public ListItemFuelTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull RadioButton radio) {
    this.rootView = rootView;
    this.name = name;
    this.radio = radio;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFuelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only lends layout params, and the returned root is detached, so the caller must add
    // it to a container itself.
    View root = inflater.inflate(R.layout.list_item_fuel_type, parent, false);
    int id;
    // id holds the id last searched, so if both views are missing a break reports name, since name
    // is looked up first.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(root, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(root, id);
      if (radio == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the inflated root is not a LinearLayout.
      return new ListItemFuelTypeBinding((LinearLayout) root, name, radio);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @NonNull
    public static ListItemFuelTypeBinding bind(@NonNull View rootView) {
        int id;
        // Same sequence as in inflate, applied to a view the caller already has.
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.radio;
            RadioButton radio = ViewBindings.findChildViewById(rootView, id);
            if (radio == null) {
                break missingId;
            }

            return new ListItemFuelTypeBinding((LinearLayout) rootView, name, radio);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
