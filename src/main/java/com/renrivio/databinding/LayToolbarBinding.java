/*
 * Abstract data-binding base for a layout holding one Toolbar. Its bindable navigation icon, title
 * and subtitle are written to that toolbar by LayToolbarBindingImpl.
 */
package com.renrivio.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayToolbarBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    public Drawable navigationIcon;

    @Bindable
    public String title;

    @Bindable
    public String subtitle;

    public LayToolbarBinding(Object obj, View view, Toolbar toolbar) {
        // The 0 tells ViewDataBinding that this layout observes no local fields.
        super(obj, view, 0);
        this.toolbar = toolbar;
    }
}
