// Stand-in for com.evdenor.manager.EvdeNorHttpRequestType of the EvdeNor push SDK (the tree holds
// only part of the SDK): the kinds of request the SDK sends.
package com.evdenor.manager;

enum EvdeNorHttpRequestType {
    TYPE_MESSAGE_CENTER,
    TYPE_MSG_CENTER_BADGE,
    TYPE_INAPP_MSG,
    TYPE_MC_DISPLAY_EVENT,
    TYPE_MC_OPEN_EVENT
}
