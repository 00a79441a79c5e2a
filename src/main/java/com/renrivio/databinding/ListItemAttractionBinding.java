package com.renrivio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The icon and reward block is a nested binding for an included layout, not a single view.
 */
public final class ListItemAttractionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final LayPoiIconWithRewardBinding iconWithReward;

    @NonNull
    public final TextView subtitle;

    /**
     * Every part is required non-null; the constructor does not check that they belong together.
     */
    public ListItemAttractionBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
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
}
