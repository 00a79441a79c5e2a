package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.repo.common.model.PoiCategory;

/**
 * Has one call, which reports a single selected PoiCategory.
 */
public interface CategoryPickerContract$View extends BaseContract$IView {
    void showSelectedCategory(PoiCategory poiCategory);
}
