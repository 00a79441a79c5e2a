/*
 * View binding for list_item_active_job_dropdown: a LinearLayout root holding three TextViews,
 * job_title, job_detail and job_status. inflate creates the tree and hands it to bind, which finds
 * each child in that order and throws naming the first one that is absent.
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

public final class ListItemActiveJobDropdownBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView jobTitle;

    @NonNull
    public final TextView jobDetail;

    @NonNull
    public final TextView jobStatus;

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

    @NonNull
    public static ListItemActiveJobDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemActiveJobDropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // Inflates detached and adds the view afterwards, so the parent supplies layout params
        // either way. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.list_item_active_job_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemActiveJobDropdownBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so after a break id holds the missing view. If
        // job_detail and job_status are both absent, only job_detail is reported.
        missingId: {
            id = R.id.job_title;
            TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
            if (jobTitle == null) {
                break missingId;
            }

            id = R.id.job_detail;
            TextView jobDetail = ViewBindings.findChildViewById(rootView, id);
            if (jobDetail == null) {
                break missingId;
            }

            id = R.id.job_status;
            TextView jobStatus = ViewBindings.findChildViewById(rootView, id);
            if (jobStatus == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ListItemActiveJobDropdownBinding((LinearLayout) rootView, jobTitle, jobDetail, jobStatus);
        }
        // Uses the resource name rather than the raw integer, so the message says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
