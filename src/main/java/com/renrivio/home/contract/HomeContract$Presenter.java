package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.user.card.MembershipCard;

/**
 * Presenter for the home screen, bound through its type argument to HomeContract$View.
 */
public interface HomeContract$Presenter extends BaseContract$IPresenter<HomeContract$View> {

    public abstract void onHomeLoaded();

    public abstract void onPullToRefresh();

    public abstract void loadMembershipCard();

    public abstract void onCardTapped();

    public abstract void loadMessages();

    /**
     * Takes the card as an argument, whereas loadMembershipCard takes none.
     */
    public abstract void showCardDetail(MembershipCard card);

    public abstract void onMessageRead();

    public abstract void loadOffers();

    public abstract void onBannerClicked();

    public abstract void checkAppUpdate();
}
