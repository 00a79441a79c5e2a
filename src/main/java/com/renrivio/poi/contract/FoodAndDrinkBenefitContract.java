/*
 * Holds only a View with one benefit-message call and no Presenter. Other contracts reuse it
 * through inheritance.
 */
package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract;

public interface FoodAndDrinkBenefitContract {
    /**
     * Parent of FoodAndDrinkDetailsContract.View, which inherits showBenefitMessage from here.
     */
    interface View extends BaseContract.IView {
        void showBenefitMessage(String message);
    }
}
