package com.renrivio.message.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.repo.message.model.Message;
import com.renrivio.repo.message.model.Status;

import java.util.List;

import kotlin.Pair;

/**
 * Messages come paired with their Status. Loading and empty states each have their own show and
 * hide calls.
 */
public interface MessageContract$View extends BaseContract$IView {

    void showLoading();

    void hideLoading();

    void showMessages(List<Pair<Message, Status>> itemList);

    void showError(String message);

    void showEmptyView();

    void hideEmptyView();

    void showInfo(String message);
}
