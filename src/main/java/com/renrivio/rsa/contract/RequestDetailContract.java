/*
 * Declares the two halves of a request-detail flow. The presenter receives the user's events:
 * details entered, a service type chosen, notes edited, confirm and submit. It answers only
 * through View callbacks, which show the location, vehicle, service types, notes and summary, or
 * move between the selector, chooser and summary steps.
 */
package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.repo.rsa.model.ServiceType;
import java.util.List;
import com.renrivio.repo.rsa.model.RsaSource;

public interface RequestDetailContract {
    /**
     * View for the request-detail steps.
     */
    interface View extends BaseContract.IView {

        /**
         * The location arrives as two strings, street address then suburb, and showAddressMissing
         * is a separate callback with no arguments.
         */
        void showLocation(final String streetAddress, final String suburb);

        void showAddressMissing();

        /**
         * An implementation chooses between this call, showServiceType for one chosen type, and
         * showNoServiceTypes.
         */
        void showServiceTypeList(final List<ServiceType> serviceTypes);

        void showServiceType(final ServiceType serviceType);

        void showNotes(final String notes);

        void showSubmitting();

        /**
         * The summary receives the location and rego as text and the service type as an object.
         */
        void showSummary(final String location, final String regoNumber, final ServiceType serviceType, final String notes);

        void showVehicleName(final String vehicleName);

        void showRegoNumber(final String regoNumber);

        /**
         * No call in this View shows the submit button again once it has been hidden.
         */
        void hideSubmitButton();

        void showVehicleSelector();

        void showServiceChooser();

        void showRequestSummary();

        void clearForm();

        void hideKeyboard();

        /**
         * The growDown flag is forwarded to the view unchanged.
         */
        void setGrowDown(final boolean growDown);

        /**
         * The step is an int index, so the presenter decides which step counts as visible.
         */
        void showStepIndex(final int visibleSummaryStep);

        /**
         * An empty set of service types has its own callback, apart from showServiceTypeList.
         */
        void showNoServiceTypes();
    }

    /**
     * Presenter for the request-detail steps, bound to View.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
        /**
         * Every presenter event returns void, so each outcome reaches the user only through the
         * View callbacks above.
         */
        void onConfirm();

        void onServiceTypeSelected(final ServiceType serviceType);

        /**
         * Notes reach the presenter on each change, and again as a parameter of submitRequest.
         */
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
}
