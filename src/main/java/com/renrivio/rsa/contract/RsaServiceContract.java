/*
 * Declares the screen that creates and follows one service request. The presenter collects a
 * vehicle with its rego, then a service option with an address and provider, then the values for
 * createRequest. Progress comes back through View calls for searching, an int ETA, an assigned
 * job, no providers, failure or cancellation. getServiceRequest is the only member that returns a
 * value.
 */
package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.basic.net.NetException;
import com.renrivio.repo.rsa.model.Job;
import com.renrivio.repo.rsa.model.ServiceRequest;
import com.renrivio.repo.member.model.Vehicle;
import com.renrivio.repo.rsa.model.Address;
import com.renrivio.repo.rsa.model.Provider;
import com.renrivio.repo.rsa.model.ServiceType;

public interface RsaServiceContract {
    /**
     * Status callbacks for one service request.
     */
    interface View extends BaseContract.IView {

        void showRequest(final ServiceRequest request);

        void dismissSnackbar();

        void showSearching();

        /**
         * The ETA is an int, unlike the String ETAs in the other contracts.
         */
        void showEtaMinutes(final int etaTime);

        /**
         * Takes only the NetException, with no request attached.
         */
        void showNetError(final NetException e);

        void showJobAssigned(final Job job);

        void showNoProviders();

        /**
         * The failed request is passed together with the NetException.
         */
        void showRequestFailure(final ServiceRequest request, final NetException e);

        void showCallProvider();

        /**
         * Carries both the job and its request, whereas showJobAssigned takes the job alone.
         */
        void showJobForRequest(final Job job, final ServiceRequest request);

        void showCancelled();
    }

    /**
     * Presenter for a service request, bound to View.
     */
    interface Presenter extends BaseContract.IPresenter<View> {

        /**
         * Takes the same four values, in the same order, that
         * RequestDetailContract.View.showSummary receives.
         */
        void createRequest(final String location, final String regoNumber,
                           final ServiceType serviceType, final String notes);

        void onConfirm();

        /**
         * The parameter named serviceType is a ServiceType.Option, not a ServiceType.
         */
        void onServiceSelected(final ServiceType.Option serviceType, final Address address,
                               final Provider provider);

        /**
         * Cancel and track are plain events without arguments, so the presenter has to act on the
         * request it already holds.
         */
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
}
