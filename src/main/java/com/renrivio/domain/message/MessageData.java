package com.renrivio.domain.message;

import com.renrivio.basic.net.DataState;
import com.renrivio.repo.message.model.Message;
import com.renrivio.repo.message.model.Status;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

public interface MessageData {
    /**
     * Each message comes paired with its Status in a single list.
     */
    Object getMessages(Continuation<? super DataState<? extends List<Pair<Message, Status>>>> continuation);
}
