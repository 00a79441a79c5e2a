package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

/**
 * Presenter bound to CuisineTypesContract$View; loadCuisineTypes takes no arguments.
 */
public interface CuisineTypesContract$Presenter extends BaseContract$IPresenter<CuisineTypesContract$View> {
    void loadCuisineTypes();
}
