// Stand-in for com.evdenor.manager.PIOMCRichContentListener of the EvdeNor push SDK (the tree holds
// only part of the SDK): receives, on the main thread, the HTML of one rich message.
package com.evdenor.manager;

public interface PIOMCRichContentListener {
    void onSuccess(String messageId, String html);

    void onFailure(String messageId, PIOMCMessageError error);
}
