/*
 * Extends the shared card contract for the fuel card. The view gains calls to show the card, a QR
 * code, details, a message and a personalised offer. The presenter gains requests for the card and
 * for an offer, on top of the inherited reload.
 */
package com.renrivio.user.contract;

import com.renrivio.repo.member.model.CaltexQRCode;
import com.renrivio.repo.offer.model.PersonalisedOffer;

public interface FuelCardContract {
    /**
     * Extends the shared card view with QR code, details and offer display.
     */
    interface View extends AbsCardContract.View {
        void showFuelCard();

        void showQRCode(CaltexQRCode qrCode);

        void showFuelDetails();

        void showMessage(String message);

        void showOffer(PersonalisedOffer offer);
    }

    /**
     * Binds the shared card presenter to the fuel card view type.
     */
    interface Presenter extends AbsCardContract.Presenter<View> {
        void onFuelCardRequested();

        void onOfferRequested();
    }
}
