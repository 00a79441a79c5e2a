/*
 * View binding for the lay_fuel_header_tip layout, whose root is a LinearLayout and which exposes
 * no child views. inflate builds the layout and hands the root to bind, which only null-checks and
 * casts it.
 */
package com.renrivio.databinding;

import com.renrivio.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayFuelHeaderTipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LayFuelHeaderTipBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayFuelHeaderTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayFuelHeaderTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // Inflates without attaching and adds the view by hand afterwards, so the parent still
        // supplies layout params. attachToParent must be false whenever parent is null.
        View root = inflater.inflate(R.layout.lay_fuel_header_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayFuelHeaderTipBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout fails here with ClassCastException.
        return new LayFuelHeaderTipBinding((LinearLayout) rootView);
    }
}
