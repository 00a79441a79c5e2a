/*
 * Declares a map screen that follows a patrol to a job. The presenter reacts to map readiness,
 * resume, tracking changes, patrol positions, status strings and job events. It drives the View
 * through show and hide calls for progress, job card, markers, route, call button, navigation,
 * waiting and retry. isTracking and isMapReady are the only queries the presenter can put to the
 * view. Points travel as Coordinate, alone or in a List for a route.
 */
package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.basic.net.NetException;
import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.rsa.model.Address;
import com.renrivio.repo.rsa.model.Job;
import java.util.List;

public interface TrackPatrolContract {
    /**
     * View for patrol tracking; most members are show and hide pairs.
     */
    interface View extends BaseContract.IView {

        /**
         * Most show calls here have a matching hide call, so an implementation that shows a state
         * must also clear it later. Some, such as showTrackingError and showArrived, have no hide
         * counterpart.
         */
        void showProgress();

        void hideProgress();

        void hideJobCard();

        void showJobDetails(final Job job);

        /**
         * The ETA here is an int of minutes, while showEta takes a String.
         */
        void showArrival(final String driverName, final Address destination, final int etaMins);

        void hideNavigation();

        void showJobCard(final Job job);

        void hideCallButton();

        void showCallButton();

        void showNavigation();

        void showTrackingError();

        void showArrived();

        void showPatrolStatus(final String s);

        void showJobMarker(final Job job);

        void showPatrolMarker();

        void showTrackingStarted();

        void showPatrolEmpty();

        /**
         * Both ends of the route are passed as Coordinates.
         */
        void drawRoute(final Coordinate patrolLatLng, final Coordinate jobLatLng);

        /**
         * Only this call positions the camera; drawRoute and showRoute draw lines but take no
         * zoom.
         */
        void moveCamera(final Coordinate latLng, final float zoomLevel, final boolean animate);

        void showDriverName(final String name);

        /**
         * showEtaUnknown is the no-argument alternative for when there is no ETA value to pass.
         */
        void showEta(final String etaStr);

        void showTrackingFailure(final NetException e);

        void hidePatrolMarker();

        void hideMapMarkers();

        void showEmptyPatrol();

        void showUnavailable();

        void showDriverInfo(final String driverName, final String driverPhone);

        void showTrackingActive();

        void clearRoute();

        void showWaiting();

        void showTrackingStopped();

        void hideEmptyPatrol();

        void showVehicleRego(final String rego);

        void showJobStatus(final Job job, final String jobStatus);

        void showMapMarkers();

        /**
         * Lets the presenter query tracking state from the view.
         */
        boolean isTracking();

        void showEtaUnknown();

        /**
         * Takes the full list of points, while drawRoute takes only the two ends. clearRoute and
         * hideRoute both remove a route without arguments.
         */
        void showRoute(final List<Coordinate> route);

        void showJobSummary(final Job job);

        void showJobUpdate(final Job job);

        void showLoadFailure(final NetException e);

        void showDestination(final String locationAddress);

        void showJobCompleted(final Job job);

        /**
         * Lets the presenter check whether the map can take markers and camera moves.
         */
        boolean isMapReady();

        /**
         * The steps use a raw List, so any element type will compile.
         */
        void showSteps(final int activeStep, List<Job> steps);

        void hideUnavailable();

        void hideRoute();

        void showRecenter();

        void hideWaiting();

        void showLocationDisabled();

        void hideJobCompleted();

        void showRouteLoading();

        void hideRouteLoading();

        void hideRetryButton();

        void showRetryButton();
    }

    /**
     * Presenter for patrol tracking; onResume and onPause mirror the screen's lifecycle.
     */
    interface Presenter extends BaseContract.IPresenter<View> {

        void onMapReady();

        void onResume();

        void reloadJobs();

        /**
         * onStartTracking, onStopTracking and onTrackingToggled are three separate ways to change
         * tracking, so an implementation must keep them consistent with one another and with the
         * view's isTracking.
         */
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

        /**
         * onJobStarted and onJobSelected each take a Job, but onJobCompleted takes none, so the
         * presenter must hold the current job itself.
         */
        void onJobStarted(final Job j);

        void onJobSelected(final Job job);

        void onJobCompleted();

        /**
         * The phone number comes from the caller; the presenter receives no Job with it.
         */
        void onPhoneCall(final String driverPhone);

        void onNavigate();

        /**
         * Each patrol position arrives as one Coordinate, the type that moveCamera and drawRoute
         * accept.
         */
        void onPatrolLocation(final Coordinate coordinate);

        /**
         * The driver status arrives as a plain String.
         */
        void onStatusUpdated(final String driverStatus);

        void onArrivedAtSite();

        void onEtaRequested();

        void onRouteRequested();

        /**
         * Pairs with the view's showRetryButton and hideRetryButton.
         */
        void onRetry();
    }
}
