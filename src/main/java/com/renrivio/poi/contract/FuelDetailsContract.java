/*
 * Pairs the fuel station details view with its presenter. The presenter loads the station, its
 * details, its prices and fuel offers. It then picks among many narrow view calls: station
 * content, label and value rows, PoiConfig sections, a membership offer, offer-list states, and a
 * network error or retry.
 */
package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.basic.net.NetException;
import com.renrivio.home.presenter.PoiConfig;
import com.renrivio.repo.fuel.model.FuelOffer;
import com.renrivio.repo.fuel.model.FuelStation;
import com.renrivio.wallet.card.MembershipCard;
import java.util.List;

public interface FuelDetailsContract {
    /**
     * Offer state is spread over separate calls: loading, list, single, none, expired and hidden. The
     * presenter picks which to send.
     */
    interface View extends BaseContract.IView {
        void hideOffers();

        /**
         * The MembershipCard here comes from the wallet card package, not the user card package
         * used by the offer tile contract.
         */
        void showMembershipOffer(MembershipCard membershipCard, PoiConfig poiConfig);

        void showNetError(NetException exception);

        void showNoOffers();

        void showNoStation();

        void showOffer(FuelOffer offer);

        void showOfferExpired();

        void showOfferLoading();

        void showOffers(List<FuelOffer> offers);

        void showPoiConfig(PoiConfig poiConfig);

        /**
         * Price info, station price and station hours rows all take the same label and value
         * String pair.
         */
        void showPriceInfo(String label, String value);

        void showRetry();

        void showStation(FuelStation station);

        void showStationConfig(PoiConfig poiConfig);

        void showStationDetails(FuelStation station);

        void showStationHours(String label, String value);

        void showStationPrice(String label, String value);

        void showEmpty();
    }

    /**
     * loadStation and loadFuelOffers take no id, unlike loadStationDetails and loadFuelPrices.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
        void selectOffer(FuelOffer offer);

        void loadFuelOffers();

        void loadFuelPrices(String id);

        void loadStation();

        void loadStationDetails(String id);

        void openStation(FuelStation station);

        void refresh();
    }
}
