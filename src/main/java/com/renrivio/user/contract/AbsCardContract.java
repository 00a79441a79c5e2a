/*
 * Holds the view and presenter bases that the card screens share. The view has progress, an empty
 * state and a per-card error; the presenter has reload. The benefits and fuel card contracts
 * extend both halves.
 */
package com.renrivio.user.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.user.card.MembershipCard;

public interface AbsCardContract {
    interface View extends BaseContract.IView {
        void hideProgress();

        /**
         * Receives the failing card together with the error it failed with.
         */
        void showCardError(MembershipCard card, Exception error);

        void showEmptyState();

        void showProgress();
    }

    /**
     * Common base for card presenters; T ties each presenter to its card's view type.
     */
    interface Presenter<T extends View> extends BaseContract.IPresenter<T> {
        void reload();
    }
}
