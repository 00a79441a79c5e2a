/*
 * Binds the list_item_vehicle_info layout, a LinearLayout with two ImageViews, img and img2, and a
 * value TextView. inflate builds the tree, attaches it to parent only if asked and hands it to
 * bind. bind finds the three children by id in order and either constructs the binding or throws
 * naming the first absent id.
 */
package com.renrivio.databinding;

import com.renrivio.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

    @NonNull
    public static ListItemVehicleInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemVehicleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // attachToRoot is false, so the inflater never attaches. attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.list_item_vehicle_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemVehicleInfoBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break reports that id; if img2 and value are both
        // missing, the message names img2.
        missingId: {
            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // img and img2 share a type, so their order here must match the constructor's. The
            // cast throws ClassCastException if the root is not a LinearLayout.
            return new ListItemVehicleInfoBinding((LinearLayout) rootView, img, img2, value);
        }
        // Reached only through a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
