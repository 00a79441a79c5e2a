package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.basic.net.NetException;
import com.renrivio.repo.rsa.model.Job;
import com.renrivio.repo.rsa.model.ServiceRequest;

/**
 * Status callbacks for one service request.
 */
public interface RsaServiceContract$View extends BaseContract$IView {

    void showRequest(final ServiceRequest request);

    void dismissSnackbar();

    void showSearching();

    /**
     * The ETA is an int, unlike the String ETAs in the other contracts.
     */
    void showEtaMinutes(final int etaTime);

    void showNetError(final NetException e);

    void showJobAssigned(final Job job);

    void showNoProviders();

    /**
     * The failed request is passed together with the NetException.
     */
    void showRequestFailure(final ServiceRequest request, final NetException e);

    void showCallProvider();

    void showJobForRequest(final Job job, final ServiceRequest request);

    void showCancelled();
}
