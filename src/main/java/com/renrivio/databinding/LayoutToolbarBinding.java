/*
 * Abstract data-binding base for a layout with one MaterialToolbar. Its bindable navigation icon,
 * title and subtitle are written onto that toolbar by LayoutToolbarBindingImpl.
 */
package com.renrivio.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class LayoutToolbarBinding extends ViewDataBinding {

    @NonNull
    public final MaterialToolbar toolbar;

    @Bindable
    public Drawable navigationIcon;

    @Bindable
    public String title;

    @Bindable
    public String subtitle;

    public LayoutToolbarBinding(Object obj, View view, MaterialToolbar materialToolbar) {
        // The 0 tells ViewDataBinding that this layout observes no local fields.
        super(obj, view, 0);
        this.toolbar = materialToolbar;
    }
}
