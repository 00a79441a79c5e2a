// Stand-in for com.evdenor.manager.exception.ValidationException of the EvdeNor push SDK (the tree
// holds only part of the SDK): a preference declared or set with a value the SDK does not accept.
package com.evdenor.manager.exception;

public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
