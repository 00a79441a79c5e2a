/*
 * Data-binding mapper for a module that declares no binding layouts. The layout table a and the
 * name map are both empty, so both getDataBinder overloads return null and getLayoutId returns 0.
 * collectDependencies names the base-adapters mapper, and the only BR name known here is "_all" at
 * id 0.
 */
package com.google.maps.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id. SparseIntArray.get returns 0 for a missing key, and both
     * getDataBinder overloads treat 0 as not a binding layout.
     */
    public static final SparseIntArray a = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final String convertBrIdToString(int i) {
        // SparseArray.get returns null for every id except 0.
        return InnerBrLookup.a.get(i);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        if (a.get(i) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String str) {
        // A null or unknown name yields 0.
        if (str != null) {
            Integer num = InnerLayoutIdLookup.a.get(str);
            if (num != null) {
                return num.intValue();
            }
        }
        return 0;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // A null or empty array returns null before the table is consulted; otherwise only the
        // first view's tag is checked.
        if (viewArr == null || viewArr.length == 0 || a.get(i) <= 0) {
            return null;
        }
        if (viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> a;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(1);
            a = sparseArray;
            sparseArray.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> a;

        static {
            a = new HashMap<>(0);
        }
    }
}
