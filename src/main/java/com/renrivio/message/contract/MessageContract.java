/*
 * Pairs the message-list view with its presenter. The presenter loads messages and gives them to
 * showMessages as Message and Status pairs, or asks for the empty page. A click comes back as the
 * same Pair, so the Status travels with its Message. Rich content and deep links reach the view as
 * plain Strings.
 */
package com.renrivio.message.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.repo.message.model.Message;
import com.renrivio.repo.message.model.Status;

import java.util.List;

import kotlin.Pair;

public interface MessageContract {

    /**
     * Messages come paired with their Status. Loading and empty states each have their own show and
     * hide calls.
     */
    interface View extends BaseContract.IView {

        void showLoading();

        void hideLoading();

        void showMessages(List<Pair<Message, Status>> itemList);

        void showEmptyPage();

        void setupToolbar();

        void initMessageList();

        void showRichContent(String content);

        void openDeepLink(String uri);

        void notifyDataChanged();

        void navigateTracker(boolean shouldNavigate);
    }

    /**
     * Loads and saves messages, each paired with its Status in a kotlin Pair.
     */
    interface Presenter extends BaseContract.IPresenter<View> {

        void loadMessages();

        void refreshView();

        void onMessageClicked(Pair<Message, Status> message);

        void trackPageView();
    }
}
