package com.renrivio.user.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.user.helper.SwipeDirection;

public interface MembershipCardsContract$View extends BaseContract$IView {
    /**
     * The view receives both whether the swipe may proceed and its direction.
     */
    void animateSwipe(boolean canSwipe, SwipeDirection direction);
}
