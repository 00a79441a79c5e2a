/*
 * Pairs the new-request screen with its presenter. The view hands over map moves, location fixes,
 * address searches and selections, the chosen service option, and submit or cancel taps. The
 * presenter answers with titles, status text, provider markers, camera moves, address text, a
 * created job or a request error. Addresses travel as Address models and points as Coordinate.
 */
package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.basic.net.NetException;
import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.rsa.model.Address;
import com.renrivio.repo.rsa.model.Job;
import com.renrivio.repo.rsa.model.Provider;
import com.renrivio.repo.rsa.model.ServiceType;

public interface NewRequestContract {
    /**
     * Map and address callbacks for a new request.
     */
    interface View extends BaseContract.IView {

        void showTitle(final String title);

        void showSubtitle(final String s);

        void showProviderForAddress(final Address address, final Provider provider);

        void clearMap();

        void showStatusText(final String  text);

        void showNearestProvider(final Address address, final Provider provider);

        /**
         * Zoom is a float and animate chooses between an animated and an immediate camera move.
         */
        void moveMapCamera(final Coordinate point, final float zoom, final boolean animate);

        /**
         * Takes the NetException itself, as the other contract views do.
         */
        void showRequestError(final NetException e);

        void showJobCreated(final Job job);

        void showAddressText(final String addressText);

        void showLocationPermission();

        void hideMapLoading();
    }

    /**
     * Presenter for starting a new request; the generic parameter binds it to View.
     */
    interface Presenter extends BaseContract.IPresenter<View> {

        void onSearchClicked();

        /**
         * Query text comes as a String, while onSearchClicked takes no argument.
         */
        void onSearchQueryChanged(final String q);

        void onRetry();

        /**
         * Only selection carries an Address; the confirm and clear callbacks take no argument.
         */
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

        /**
         * Receives the same ServiceType.Option type that NewRequestActivity reads from its intent.
         */
        void onServiceOptionSelected(final ServiceType.Option option);

        /**
         * Takes the Job itself, matching the view's showJobCreated.
         */
        void onJobCreated(final Job job);

        void onCancel();

        void onSubmit();
    }
}
