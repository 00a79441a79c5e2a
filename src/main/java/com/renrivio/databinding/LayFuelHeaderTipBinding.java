package com.renrivio.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root view; this layout has no child views with IDs.
 */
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
}
