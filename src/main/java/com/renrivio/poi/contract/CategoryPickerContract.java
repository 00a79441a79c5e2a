/*
 * Pairs a category picker view with a presenter. loadCategories starts with no input, and
 * showSelectedCategory is the only way back to the view.
 */
package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.repo.common.model.PoiCategory;

public interface CategoryPickerContract {
    /**
     * Has one call, which reports a single selected PoiCategory.
     */
    interface View extends BaseContract.IView {
        void showSelectedCategory(PoiCategory poiCategory);
    }

    /**
     * Presenter bound to View; loadCategories takes no arguments.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
        void loadCategories();
    }
}
