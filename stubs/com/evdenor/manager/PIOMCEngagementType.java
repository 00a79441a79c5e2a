// Stand-in for com.evdenor.manager.PIOMCEngagementType of the EvdeNor push SDK (the tree holds only
// part of the SDK): the kinds of message-centre engagement.
package com.evdenor.manager;

enum PIOMCEngagementType {
    MSG_DISPLAY,
    MSG_OPEN
}
