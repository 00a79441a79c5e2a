package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

/**
 * Presenter bound to CategoryPickerContract$View; loadCategories takes no arguments.
 */
public interface CategoryPickerContract$Presenter extends BaseContract$IPresenter<CategoryPickerContract$View> {
    void loadCategories();
}
