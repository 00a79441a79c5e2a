/*
 * Binds the list_item_job_cancel_reason layout, a CardView root wrapping one RadioButton with id
 * reason_radio. inflate builds the tree, attaches it to parent only on request and passes the root
 * to bind. bind either returns the binding or throws naming the missing id.
 */
package com.renrivio.databinding;

import com.renrivio.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static ListItemJobCancelReasonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemJobCancelReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // The inflater is told not to attach, while parent still shapes layout params.
        // attachToParent true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.list_item_job_cancel_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemJobCancelReasonBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break always reports reason_radio.
        missingId: {
            id = R.id.reason_radio;
            RadioButton reasonRadio = ViewBindings.findChildViewById(rootView, id);
            if (reasonRadio == null) {
                break missingId;
            }

            // The root must be a CardView, or the cast throws ClassCastException.
            return new ListItemJobCancelReasonBinding((CardView) rootView, reasonRadio);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
