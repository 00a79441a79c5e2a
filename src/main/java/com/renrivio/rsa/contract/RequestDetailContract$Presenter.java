package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.rsa.model.RsaSource;
import com.renrivio.repo.rsa.model.ServiceType;

/**
 * Presenter for the request-detail steps, bound to RequestDetailContract$View.
 */
public interface RequestDetailContract$Presenter extends BaseContract$IPresenter<RequestDetailContract$View> {
    void onConfirm();

    void onServiceTypeSelected(final ServiceType serviceType);

    void onNotesChanged(final String notes);

    /**
     * The option and the service type are passed separately; ns, notes and s are all plain
     * Strings.
     */
    void submitRequest(final ServiceType.Option option, final String ns, final String notes, final ServiceType serviceType, final String s, final RsaSource rsaSource);

    /**
     * Takes street, address and station as three separate strings.
     */
    void onDetailsEntered(final String street, final String address, final String station);
}
