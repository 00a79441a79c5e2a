package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.user.card.MembershipCard;

public interface HomeContract$View extends BaseContract$IView {

    public abstract void hideHomeLoading();

    /**
     * Name and number arrive as separate strings, and how they are formatted is up to the view.
     */
    public abstract void showWelcome(String memberName, String memberNumber);

    public abstract void showMessages();

    public abstract void hideMessages();

    public abstract void showOffers();

    public abstract void hideOffers();

    public abstract void showUpdatePrompt();

    public abstract void showHomeError();

    public abstract void showMembershipCard(MembershipCard card);

    public abstract void showRetryButton();

    /**
     * Takes a plain int, and the contract sets no range for it.
     */
    public abstract void showUnreadCount(int count);

    public abstract void showEmptyMessages();

    public abstract void showHomeMessage(String tag);

    public abstract void showHomeContent();
}
