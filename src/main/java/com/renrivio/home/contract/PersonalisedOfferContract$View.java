package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.home.dialog.OfferContent;
import com.renrivio.home.presenter.OfferTileModel;
import com.renrivio.user.card.MembershipCard;

/**
 * Bound to PersonalisedOfferContract$Presenter.
 */
public interface PersonalisedOfferContract$View extends BaseContract$IView {

    /**
     * Three slots arrive in one call: two general contents and one driver-assist content.
     */
    public abstract void showOfferContents(OfferContent content1, OfferContent content2, OfferContent driverAssist);

    public abstract void showOfferEmpty();

    public abstract void hideOfferLoading();

    public abstract void setOfferRefreshing(boolean refreshing);

    public abstract void showOfferTile(OfferTileModel tile, boolean refreshing);

    public abstract void showOfferCard(MembershipCard card);
}
