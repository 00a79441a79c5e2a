/*
 * Pairs the home screen view, which shows or hides loading, messages, offers, a membership card,
 * errors and update prompts, with a presenter. The presenter loads cards, messages and offers and
 * reacts to refresh, taps and update checks.
 */
package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.user.card.MembershipCard;

public interface HomeContract {
    interface View extends BaseContract.IView {

        public abstract void hideHomeLoading();

        /**
         * Name and number arrive as separate strings, and how they are formatted is up to the view.
         */
        public abstract void showWelcome(String memberName, String memberNumber);

        /**
         * Messages and offers each have both a show and a hide command, so the presenter controls
         * both directions.
         */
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

        /**
         * Takes a tag string, unlike showHomeError, which takes nothing.
         */
        public abstract void showHomeMessage(String tag);

        public abstract void showHomeContent();
    }

    /**
     * Presenter for the home screen, bound through its type argument to View.
     */
    interface Presenter extends BaseContract.IPresenter<View> {

        /**
         * The lifecycle and gesture entry points take no arguments.
         */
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
}
