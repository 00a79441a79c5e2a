package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.repo.rsa.model.ServiceType;

import java.util.List;

/**
 * View for the request-detail steps.
 */
public interface RequestDetailContract$View extends BaseContract$IView {

    void showLocation(final String streetAddress, final String suburb);

    void showAddressMissing();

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
