package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.rsa.model.Job;

/**
 * Presenter for patrol tracking; onResume and onPause mirror the screen's lifecycle.
 */
public interface TrackPatrolContract$Presenter extends BaseContract$IPresenter<TrackPatrolContract$View> {

    void onMapReady();

    void onResume();

    void onPause();

    void onStartTracking();

    void onStopTracking();

    void onClose();

    /**
     * The active flag carries the new tracking state.
     */
    void onTrackingToggled(final boolean active);

    void onMapCleared();

    void onLocationEnabled();

    void onRefreshPatrol();

    void onRefreshJob();

    void onJobStarted(final Job j);

    void onJobSelected(final Job job);

    void onJobCompleted();

    void onPhoneCall(final String driverPhone);

    void onNavigate();

    void onPatrolLocation(final Coordinate coordinate);

    /**
     * The driver status arrives as a plain String.
     */
    void onStatusUpdated(final String driverStatus);

    void onArrivedAtSite();

    void onEtaRequested();

    void onRouteRequested();

    void onRetry();
}
