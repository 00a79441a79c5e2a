/*
 * Data-binding mapper for this module's two toolbar layouts. It maps each layout's resource id to
 * a small code, checks that the inflated root view carries the exact tag that layout expects, and
 * builds the matching generated binding. It also offers reverse lookups from BR ids to names and
 * from tag strings to layout ids. collectDependencies lists the mappers of the base-adapters
 * library, the maps module and the basic module, so bindings declared there can be found as well.
 */
package com.renrivio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrivio.databinding.LayToolbarBindingImpl;
import com.renrivio.databinding.LayoutToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for an unknown layout, and
     * getDataBinder treats 0 as not a binding layout.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.lay_toolbar, 1);
        layoutIds.put(R.layout.layout_toolbar, 2);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.google.maps.android.DataBinderMapperImpl());
        arrayList.add(new com.renrivio.basic.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final String convertBrIdToString(int i) {
        return InnerBrLookup.brNames.get(i);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // Example: for R.layout.layout_toolbar, i2 is 2, so the tag must equal
        // "layout/layout_toolbar_0" or an IllegalArgumentException quoting the received tag is
        // thrown. An unrelated layout id gives 0, and the method returns null.
        int i2 = layoutIds.get(i);
        if (i2 > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // A layout from the table with an untagged root fails at once instead of returning
                // null.
                throw new RuntimeException("view must have a tag");
            }
            if (i2 == 1) {
                // The comparison is exact, and equals on the literal also covers a non-String tag,
                // which fails it.
                if ("layout/lay_toolbar_0".equals(tag)) {
                    return new LayToolbarBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for lay_toolbar is invalid. Received: " + tag);
            } else if (i2 == 2) {
                if ("layout/layout_toolbar_0".equals(tag)) {
                    return new LayoutToolbarBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String str) {
        if (str != null) {
            // Keys are the same tag strings checked in getDataBinder, so a tag maps back to its
            // resource id; a null or unknown name gives 0.
            Integer num = InnerLayoutIdLookup.layoutIdsByName.get(str);
            if (num != null) {
                return num.intValue();
            }
        }
        return 0;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // This overload builds no binding for either layout. It returns null at once for a null or
        // empty array or an unlisted layout, and otherwise returns null after checking only the
        // first view's tag.
        if (viewArr == null || viewArr.length == 0 || layoutIds.get(i) <= 0) {
            return null;
        }
        if (viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    public static class InnerBrLookup {
        /**
         * Indexed by BR id: 0 is "_all", and 1 to 3 are the bindable property names
         * navigationIcon, subTitle and title.
         */
        public static final SparseArray<String> brNames;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(4);
            brNames = sparseArray;
            sparseArray.put(0, "_all");
            sparseArray.put(1, "navigationIcon");
            sparseArray.put(2, "subTitle");
            sparseArray.put(3, "title");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> layoutIdsByName;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(2);
            layoutIdsByName = hashMap;
            hashMap.put("layout/lay_toolbar_0", Integer.valueOf(R.layout.lay_toolbar));
            hashMap.put("layout/layout_toolbar_0", Integer.valueOf(R.layout.layout_toolbar));
        }
    }
}
