package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract$IView;

import java.util.ArrayList;

public interface CuisineTypesContract$View extends BaseContract$IView {
    /**
     * Takes a raw ArrayList, so element types are not checked at compile time.
     */
    void showCuisineTypes(ArrayList cuisineTypes);
}
