/*
 * View binding for lay_poi_icon_with_reward: a ConstraintLayout root with an ImageView image_url,
 * a TextView indicator and an ImageView logo. bind checks those ids in that order and throws for
 * the first that is absent. Besides this class's own inflate, the accommodation and attraction
 * list-item bindings call bind on an included view of this layout.
 */
package com.renrivio.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrivio.R;

public final class LayPoiIconWithRewardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageUrl;

    @NonNull
    public final TextView indicator;

    @NonNull
    public final ImageView logo;

    public LayPoiIconWithRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageUrl,
                                        @NonNull TextView indicator, @NonNull ImageView logo) {
        this.rootView = rootView;
        this.imageUrl = imageUrl;
        this.indicator = indicator;
        this.logo = logo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayPoiIconWithRewardBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run image_url, indicator, logo, and each sets id first, so after a break id
        // names the first gap. If indicator and logo are both missing, only indicator is reported.
        missingId: {
            id = R.id.image_url;
            ImageView imageUrl = ViewBindings.findChildViewById(rootView, id);
            if (imageUrl == null) {
                break missingId;
            }

            id = R.id.indicator;
            TextView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type fails the cast with
            // ClassCastException.
            return new LayPoiIconWithRewardBinding((ConstraintLayout) rootView, imageUrl, indicator,
                    logo);
        }
        // Builds the message from the resource name of the missing id rather than the raw integer,
        // so the failure is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayPoiIconWithRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayPoiIconWithRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // Inflates detached and adds the view afterwards, so the parent supplies layout params
        // either way. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.lay_poi_icon_with_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
