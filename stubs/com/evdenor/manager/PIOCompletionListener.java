// Stand-in for com.evdenor.manager.PIOCompletionListener of the EvdeNor push SDK (the tree holds
// only part of the SDK): the result of a request, as the response text.
package com.evdenor.manager;

interface PIOCompletionListener {
    void onSuccess(String response);

    void onFailure(String response);
}
