/*
 * Declares a swipeable card screen. The presenter receives a SwipeDirection and answers with
 * animateSwipe, which tells the view whether the swipe may go ahead and in which direction.
 */
package com.renrivio.user.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.user.helper.SwipeDirection;

public interface MembershipCardsContract {
    interface View extends BaseContract.IView {
        /**
         * The view receives both whether the swipe may proceed and its direction.
         */
        void animateSwipe(boolean canSwipe, SwipeDirection direction);
    }

    /**
     * Extends the base presenter directly, so it has no reload like card presenters.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
        void onSwipe(SwipeDirection direction);
    }
}
