// Stand-in for com.evdenor.manager.PIOMCMessageListener of the EvdeNor push SDK (the tree holds
// only part of the SDK): receives, on the main thread, the messages of one message centre.
package com.evdenor.manager;

import java.util.List;

public interface PIOMCMessageListener {
    void onSuccess(String messageCenterName, List<PIOMCMessage> messages);

    void onFailure(String messageCenterName, PIOMCMessageError error);
}
