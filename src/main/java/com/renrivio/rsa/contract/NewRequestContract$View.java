package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.basic.net.NetException;
import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.rsa.model.Address;
import com.renrivio.repo.rsa.model.Job;
import com.renrivio.repo.rsa.model.Provider;

/**
 * Map and address callbacks for a new request.
 */
public interface NewRequestContract$View extends BaseContract$IView {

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
