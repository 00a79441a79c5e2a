package com.renrivio.user.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.user.helper.SwipeDirection;

/**
 * Extends the base presenter directly, so it has no reload like card presenters.
 */
public interface MembershipCardsContract$Presenter extends BaseContract$IPresenter<MembershipCardsContract$View> {
    void onSwipe(SwipeDirection direction);
}
