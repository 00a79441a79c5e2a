package com.renrivio.user.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.user.card.MembershipCard;

public interface AbsCardContract$View extends BaseContract$IView {
    void hideProgress();

    /**
     * Receives the failing card together with the error it failed with.
     */
    void showCardError(MembershipCard card, Exception error);

    void showEmptyState();

    void showProgress();
}
