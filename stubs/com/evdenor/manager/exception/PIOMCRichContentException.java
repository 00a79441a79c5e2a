// Stand-in for com.evdenor.manager.exception.PIOMCRichContentException of the EvdeNor push SDK (the
// tree holds only part of the SDK): a rich-content request made without a message id or listener.
package com.evdenor.manager.exception;

public class PIOMCRichContentException extends Exception {
    public PIOMCRichContentException(String message) {
        super(message);
    }
}
