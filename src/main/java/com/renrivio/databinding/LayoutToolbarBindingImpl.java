/*
 * Data-binding implementation for the MaterialToolbar layout. setVariable stores the subtitle,
 * title or navigation icon, marks it in dirtyFlags and requests a rebind; executeBindings then
 * applies only the marked values to the toolbar. invalidateAll marks everything, so the first pass
 * pushes all three values. The static id table lets mapBindings find four further child views by
 * id.
 */
package com.renrivio.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.renrivio.R;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding {

    @Nullable
    public static final SparseIntArray viewsWithIds;

    // Pending changes: 1 = subtitle, 2 = title, 4 = navigation icon, 8 = rebind everything
    public long dirtyFlags;

    static {
        // Maps four child view ids to slots 1 to 4 of the array that mapBindings fills. The
        // constructor sizes that array at 5 and keeps only slot 0, so those children are located
        // but not kept as fields.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_title, 1);
        sparseIntArray.put(R.id.toolbar_subtitle, 2);
        sparseIntArray.put(R.id.toolbar_share_icon, 3);
        sparseIntArray.put(R.id.toolbar_close, 4);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Ids 2, 3 and 1 select subtitle, title and icon. Any other id returns false, telling the
        // caller this layout has no such variable.
        if (2 == variableId) {
            this.subtitle = (String) variable;
            // Bits are set under the lock that executeBindings uses to read and clear them, so no
            // change is lost between the two.
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } else if (3 == variableId) {
            this.title = (String) variable;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else if (1 == variableId) {
            this.navigationIcon = (Drawable) variable;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    public LayoutToolbarBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Slot 0 must hold the MaterialToolbar, or the cast fails.
        super(bindingComponent, view, (MaterialToolbar) ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewsWithIds)[0]);
        // All bits stay set until invalidateAll below overwrites the value with 8.
        this.dirtyFlags = -1;
        this.toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taking and clearing the bits together means a change that arrives while values are
            // applied sets a new bit for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String subtitle = this.subtitle;
        String title = this.title;
        Drawable icon = this.navigationIcon;
        // Masks 9, 10 and 12 each join one field's bit with 8. For example, dirty 5 sets
        // subtitleDirty to 1 and passes the icon test, so setSubtitle and setNavigationIcon run
        // while the title is left alone.
        long subtitleDirty = dirty & 9;
        long titleDirty = dirty & 10;
        if ((dirty & 12) != 0) {
            this.toolbar.setNavigationIcon(icon);
        }
        if (subtitleDirty != 0) {
            this.toolbar.setSubtitle(subtitle);
        }
        if (titleDirty != 0) {
            this.toolbar.setTitle(title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 8 alone already matches every mask in
            // executeBindings.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here reacts to field changes.
        return false;
    }
}
