package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.rsa.model.Address;
import com.renrivio.repo.rsa.model.Job;
import com.renrivio.repo.rsa.model.ServiceType;

/**
 * Presenter for starting a new request; the generic parameter binds it to NewRequestContract$View.
 */
public interface NewRequestContract$Presenter extends BaseContract$IPresenter<NewRequestContract$View> {

    void onSearchClicked();

    void onSearchQueryChanged(final String q);

    void onRetry();

    void onAddressConfirmed();

    void onAddressSelected(final Address address);

    void onUseCurrentLocation();

    /**
     * The hasGesture flag travels with each map move, so user drags can be told apart from other
     * camera moves.
     */
    void onMapMoved(final Coordinate point, final boolean hasGesture);

    void onAddressCleared();

    /**
     * The found flag travels with every location, so a location can arrive with found set to
     * false.
     */
    void onLocationChanged(final Coordinate location, final boolean found);

    void onServiceOptionSelected(final ServiceType.Option option);

    void onJobCreated(final Job job);

    void onCancel();

    void onSubmit();
}
