package com.renrivio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Three text views for one job row, all required non-null.
 */
public final class ListItemActiveJobDropdownBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView jobTitle;

    @NonNull
    public final TextView jobDetail;

    @NonNull
    public final TextView jobStatus;

    /**
     * The constructor stores references only and does not check that the views are children of
     * rootView.
     */
    public ListItemActiveJobDropdownBinding(@NonNull LinearLayout rootView, @NonNull TextView jobTitle,
                                             @NonNull TextView jobDetail, @NonNull TextView jobStatus) {
        this.rootView = rootView;
        this.jobTitle = jobTitle;
        this.jobDetail = jobDetail;
        this.jobStatus = jobStatus;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
