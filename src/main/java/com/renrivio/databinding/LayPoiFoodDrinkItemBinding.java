/*
 * View binding for lay_poi_food_drink_item: a RelativeLayout root holding a TextView with id text
 * and an ImageView with id image. inflate creates the tree and passes it to bind. bind looks up
 * each child by id and either builds the binding or throws, naming the first child it could not
 * find.
 */
package com.renrivio.databinding;

import com.renrivio.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayPoiFoodDrinkItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final ImageView image;

    public LayPoiFoodDrinkItemBinding(@NonNull RelativeLayout rootView,
                                       @NonNull TextView text, @NonNull ImageView image) {
        this.rootView = rootView;
        this.text = text;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayPoiFoodDrinkItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayPoiFoodDrinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // Inflates detached and adds the view afterwards, so the parent supplies layout params in
        // both cases. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.lay_poi_food_drink_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayPoiFoodDrinkItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the view that
        // was missing.
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Only reached when text was found, so if both children are absent the error names
            // text.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new LayPoiFoodDrinkItemBinding((RelativeLayout) rootView, text, image);
        }
        // The id becomes its full resource name for the message. For example, a missing image
        // child gives a message ending in :id/image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
