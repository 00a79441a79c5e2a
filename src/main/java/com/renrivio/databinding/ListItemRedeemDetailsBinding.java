/*
 * Binds the list_item_redeem_details layout: a LinearLayout root with points, title and value
 * TextViews. inflate produces the tree, attaches it to parent only on request and passes it to
 * bind. bind finds the three children by id in that order and either returns a binding with all of
 * them or throws naming the first missing one.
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

public final class ListItemRedeemDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  public ListItemRedeemDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView points,
      @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.points = points;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static ListItemRedeemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemRedeemDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // attachToRoot stays false and parent only gives layout params. attachToParent true needs
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.list_item_redeem_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemRedeemDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first sets id, so a break leaves id on the missing view. With points present
        // and title and value absent, the message names title.
        missingId: {
            id = R.id.points;
            TextView points = ViewBindings.findChildViewById(rootView, id);
            if (points == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // Argument order matches the constructor: points, title, value. The cast fails with
            // ClassCastException for a root that is not a LinearLayout.
            return new ListItemRedeemDetailsBinding((LinearLayout) rootView, points, title, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
