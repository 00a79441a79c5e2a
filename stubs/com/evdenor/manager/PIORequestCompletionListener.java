// Stand-in for com.evdenor.manager.PIORequestCompletionListener of the EvdeNor push SDK (the tree
// holds only part of the SDK): the result of a request, as the whole response.
package com.evdenor.manager;

interface PIORequestCompletionListener {
    void onSuccess(PIOInternalResponse response);

    void onFailure(PIOInternalResponse response);
}
