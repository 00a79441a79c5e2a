// Stand-in for com.evdenor.manager.PIOMCMessageError of the EvdeNor push SDK (the tree holds only
// part of the SDK): why a message-centre request failed.
package com.evdenor.manager;

public final class PIOMCMessageError {
    private final String errorDescription;

    public PIOMCMessageError(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        return "PIOMCMessageError{" + errorDescription + "}";
    }
}
