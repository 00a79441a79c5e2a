/*
 * Declares a source of messages as Rx streams: one emitting whole lists, another emitting a single
 * given message.
 */
package com.renrivio.repo.message;

import com.renrivio.repo.message.model.Message;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface MessageDataSource {

    Observable<List<Message>> observeMessages();

    Observable<Message> observeMessage(Message message, boolean keepInMessageCenter);

}
