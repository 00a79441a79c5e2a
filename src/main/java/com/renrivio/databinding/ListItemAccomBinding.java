/*
 * View binding for list_item_accom: a LinearLayout root with a title TextView, an included view
 * with id icon_with_reward, and a subtitle TextView. The included view is bound through
 * LayPoiIconWithRewardBinding. bind checks the children in that order and throws naming the first
 * that is missing, so a failure inside the included view surfaces before the subtitle is looked
 * at.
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

public final class ListItemAccomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final LayPoiIconWithRewardBinding iconWithReward;

    @NonNull
    public final TextView subtitle;

    public ListItemAccomBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
                                 @NonNull LayPoiIconWithRewardBinding iconWithReward, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.iconWithReward = iconWithReward;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAccomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAccomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // Inflates detached and adds the view afterwards, so the parent supplies layout params
        // either way. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.list_item_accom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAccomBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id naming the view that was
        // missing.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.icon_with_reward;
            View iconWithRewardView = ViewBindings.findChildViewById(rootView, id);
            if (iconWithRewardView == null) {
                break missingId;
            }
            // The included view is bound here, so a gap inside it, such as a missing logo, throws
            // from LayPoiIconWithRewardBinding.bind with that inner id before subtitle is checked.
            LayPoiIconWithRewardBinding iconWithReward = LayPoiIconWithRewardBinding.bind(iconWithRewardView);

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ListItemAccomBinding((LinearLayout) rootView, title, iconWithReward, subtitle);
        }
        // Converts the missing id to its resource name so the message names the view. For example,
        // it ends in :id/subtitle when only the subtitle is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
