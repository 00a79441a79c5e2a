package com.renrivio.user.contract;

import com.renrivio.repo.member.model.CaltexQRCode;
import com.renrivio.repo.offer.model.PersonalisedOffer;

/**
 * Extends the shared card view with QR code, details and offer display.
 */
public interface FuelCardContract$View extends AbsCardContract$View {
    void showFuelCard();

    void showQRCode(CaltexQRCode qrCode);

    void showFuelDetails();

    void showMessage(String message);

    void showOffer(PersonalisedOffer offer);
}
