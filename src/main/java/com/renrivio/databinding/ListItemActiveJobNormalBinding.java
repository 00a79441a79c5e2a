package com.renrivio.databinding;

import com.renrivio.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

    @NonNull
    public static ListItemActiveJobNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemActiveJobNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_active_job_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child in turn and stops at the first one that is missing.
     */
    @NonNull
    public static ListItemActiveJobNormalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.detail;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            return new ListItemActiveJobNormalBinding((TextView) rootView, detail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
