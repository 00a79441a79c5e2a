// Stand-in for com.evdenor.manager.PIOBadgeSyncListener of the EvdeNor push SDK (the tree holds
// only part of the SDK): the result of sending the badge count to the server.
package com.evdenor.manager;

public interface PIOBadgeSyncListener {
    void onBadgeSyncedSuccess(String response);

    void onBadgeSyncedFailure(String error);
}
