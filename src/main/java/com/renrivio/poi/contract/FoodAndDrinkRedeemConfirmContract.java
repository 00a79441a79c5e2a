/*
 * Pairs the redeem confirmation view with its presenter. confirmRedeem takes an Offer and an id,
 * and the view gets either a NetException or showRedeemConfirmed with that same pair.
 */
package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.basic.net.NetException;
import com.renrivio.repo.foodanddrink.model.Offer;

public interface FoodAndDrinkRedeemConfirmContract {
    /**
     * Errors arrive as the NetException itself, not as a message.
     */
    interface View extends BaseContract.IView {
        void showNetworkError(NetException exception);

        void showRedeemConfirmed(Offer offer, String id);
    }

    /**
     * confirmRedeem takes both the Offer and the id.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
        void confirmRedeem(Offer offer, String id);
    }
}
