/*
 * View binding for list_item_active_job_normal, whose root is itself a TextView, so rootView and
 * detail refer to the same view.
 */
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
        // Inflates detached and adds the view afterwards, so the parent supplies layout params
        // either way. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.list_item_active_job_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemActiveJobNormalBinding bind(@NonNull View rootView) {
        // The layout's root is the text view itself, as the view binding compiler binds a root with an id.
        if (rootView == null) {
            // Rejects a null root by name; without this check, both fields would simply hold null.
            throw new NullPointerException("rootView");
        }
        // Both fields get the same object. A root that is not a TextView fails the cast with
        // ClassCastException.
        TextView detail = (TextView) rootView;
        return new ListItemActiveJobNormalBinding((TextView) rootView, detail);
    }
}
