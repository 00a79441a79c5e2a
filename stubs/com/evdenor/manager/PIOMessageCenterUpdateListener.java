// Stand-in for com.evdenor.manager.PIOMessageCenterUpdateListener of the EvdeNor push SDK (the tree
// holds only part of the SDK): told, on the main thread, the names of the message centres whose
// messages changed.
package com.evdenor.manager;

import java.util.List;

public interface PIOMessageCenterUpdateListener {
    void onUpdate(List<String> messageCenterNames);
}
