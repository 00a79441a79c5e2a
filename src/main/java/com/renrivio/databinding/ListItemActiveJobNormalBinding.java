package com.renrivio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Both fields are TextViews; the constructor does not require them to differ.
 */
public final class ListItemActiveJobNormalBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView detail;

    public ListItemActiveJobNormalBinding(@NonNull TextView rootView, @NonNull TextView detail) {
        this.rootView = rootView;
        this.detail = detail;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
