package com.renrivio.user.contract;

/**
 * Binds the shared card presenter to the fuel card view type.
 */
public interface FuelCardContract$Presenter extends AbsCardContract$Presenter<FuelCardContract$View> {
    void onFuelCardRequested();

    void onOfferRequested();
}
