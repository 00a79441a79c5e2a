package com.renrivio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * All three views are required non-null and are fixed at construction.
 */
public final class LayPoiFoodDrinkItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final ImageView image;

    /**
     * Text and image are children of rootView; the binding does not check this.
     */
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
}
