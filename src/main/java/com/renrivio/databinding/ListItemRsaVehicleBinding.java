/*
 * Binds the list_item_rsa_vehicle layout, a LinearLayout holding a RadioButton with id
 * isvehicle_selected and three TextViews, value, value1 and value2. inflate builds the tree,
 * attaches it to parent only when asked and delegates to bind. bind resolves the four children in
 * that order and either builds the binding or throws naming the first missing id.
 */
package com.renrivio.databinding;

import com.renrivio.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemRsaVehicleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton isvehicleSelected;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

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

    @NonNull
    public static ListItemRsaVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemRsaVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // The inflater does not attach. The explicit addView below runs only when attachToParent
        // is true, and then requires a non-null parent.
        View root = inflater.inflate(R.layout.list_item_rsa_vehicle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemRsaVehicleBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it identifies the missing view. The radio
        // button is checked first, so its absence is reported before that of any TextView.
        missingId: {
            id = R.id.isvehicle_selected;
            RadioButton isvehicleSelected = ViewBindings.findChildViewById(rootView, id);
            if (isvehicleSelected == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            id = R.id.value1;
            TextView value1 = ViewBindings.findChildViewById(rootView, id);
            if (value1 == null) {
                break missingId;
            }

            id = R.id.value2;
            TextView value2 = ViewBindings.findChildViewById(rootView, id);
            if (value2 == null) {
                break missingId;
            }

            // Arguments follow constructor order, and value, value1 and value2 are all TextViews,
            // so swapping two would still compile. The root cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ListItemRsaVehicleBinding((LinearLayout) rootView, isvehicleSelected, value, value1, value2);
        }
        // Only a break reaches here; getResourceName turns id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
