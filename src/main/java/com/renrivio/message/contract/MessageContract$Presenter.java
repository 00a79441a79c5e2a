package com.renrivio.message.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.message.model.Message;
import com.renrivio.repo.message.model.Status;

import kotlin.Pair;

/**
 * Loads and saves messages, each paired with its Status in a kotlin Pair.
 */
public interface MessageContract$Presenter extends BaseContract$IPresenter<MessageContract$View> {

    void loadMessages();

    void refreshView();

    void saveMessage(Pair<Message, Status> message);
}
