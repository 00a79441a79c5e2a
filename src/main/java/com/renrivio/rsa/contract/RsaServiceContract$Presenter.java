package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.member.model.Vehicle;
import com.renrivio.repo.rsa.model.Address;
import com.renrivio.repo.rsa.model.Provider;
import com.renrivio.repo.rsa.model.ServiceRequest;
import com.renrivio.repo.rsa.model.ServiceType;

/**
 * Presenter for a service request, bound to RsaServiceContract$View.
 */
public interface RsaServiceContract$Presenter extends BaseContract$IPresenter<RsaServiceContract$View> {

    void createRequest(final String location, final String regoNumber,
                       final ServiceType serviceType, final String notes);

    void onConfirm();

    /**
     * The parameter named serviceType is a ServiceType.Option, not a ServiceType.
     */
    void onServiceSelected(final ServiceType.Option serviceType, final Address address,
                           final Provider provider);

    void onCancelRequest();

    void onTrackRequested();

    /**
     * The rego comes as its own String next to the Vehicle.
     */
    void onVehicleSelected(final Vehicle vehicle, final String rego);

    /**
     * Exposes the request so callers outside the presenter can read it.
     */
    ServiceRequest getServiceRequest();
}
