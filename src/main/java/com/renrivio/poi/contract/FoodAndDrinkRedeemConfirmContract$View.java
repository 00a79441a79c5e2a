package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.basic.net.NetException;
import com.renrivio.repo.foodanddrink.model.Offer;

/**
 * Errors arrive as the NetException itself, not as a message.
 */
public interface FoodAndDrinkRedeemConfirmContract$View extends BaseContract$IView {
    void showNetworkError(NetException exception);

    void showRedeemConfirmed(Offer offer, String id);
}
