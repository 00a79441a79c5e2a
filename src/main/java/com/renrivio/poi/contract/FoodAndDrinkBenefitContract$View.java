package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract$IView;

/**
 * Parent of FoodAndDrinkDetailsContract$View, which inherits showBenefitMessage from here.
 */
public interface FoodAndDrinkBenefitContract$View extends BaseContract$IView {
    void showBenefitMessage(String message);
}
