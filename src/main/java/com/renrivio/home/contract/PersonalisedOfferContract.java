/*
 * Declares the view and presenter interfaces for the offer tile, paired through
 * BaseContract.IPresenter. The presenter loads and refreshes offers and answers the view with
 * offer contents, an empty state or a membership card. It also answers through the tile's collapse
 * and expand calls and the end of loading.
 */
package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.home.dialog.OfferContent;
import com.renrivio.home.presenter.OfferTileModel;
import com.renrivio.user.card.MembershipCard;
import com.renrivio.repo.offer.model.PersonalisedOffer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PersonalisedOfferContract {
    /**
     * Bound to Presenter.
     */
    interface View extends BaseContract.IView {

        /**
         * Three slots arrive in one call: two general contents and one driver-assist content.
         */
        public abstract void showOfferContents(OfferContent content1, OfferContent content2, OfferContent driverAssist);

        public abstract void showOfferEmpty();

        public abstract void hideOfferLoading();

        /**
         * Both tile calls take an animate flag, so the same state change can be applied with or
         * without animation.
         */
        public abstract void collapseOfferTile(boolean animate);

        public abstract void expandOfferTile(OfferTileModel tile, boolean animate);

        public abstract void showOfferCard(MembershipCard card);
    }

    interface Presenter extends BaseContract.IPresenter<View> {

        public abstract void onOfferSelected();

        public abstract void loadPersonalisedOffers();

        public abstract void refreshOffers();

        /**
         * The callback is a Kotlin Function1 returning Unit, so Java callers must return
         * Unit.INSTANCE.
         */
        public abstract void mapOffers(Function1<? super PersonalisedOffer, Unit> callback);

        public abstract void dismissOffer();
    }
}
