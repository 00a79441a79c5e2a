package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.foodanddrink.model.Offer;

/**
 * confirmRedeem takes both the Offer and the id.
 */
public interface FoodAndDrinkRedeemConfirmContract$Presenter extends BaseContract$IPresenter<FoodAndDrinkRedeemConfirmContract$View> {
    void confirmRedeem(Offer offer, String id);
}
