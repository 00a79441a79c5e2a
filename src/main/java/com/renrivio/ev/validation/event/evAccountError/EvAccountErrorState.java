/*
 * Immutable pair of flags for the EV account error view, compared by value on both flags.
 */
package com.renrivio.ev.validation.event.evAccountError;


import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class EvAccountErrorState {
    public final boolean showError;
    public final boolean showLoading;

    /**
     * The default state shows neither the error nor the loading indicator.
     */
    public EvAccountErrorState() {
        this(false, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EvAccountErrorState)) {
            return false;
        }
        EvAccountErrorState evAccountErrorState = (EvAccountErrorState) obj;
        return this.showLoading == evAccountErrorState.showLoading && this.showError == evAccountErrorState.showError;
    }

    @Override
    public final int hashCode() {
        // Each flag counts as 0 or 1, so neither flag gives 0, error only gives 1, loading only
        // gives 31, and both give 32.
        return ((this.showLoading ? 1 : 0) * 31) + (this.showError ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "EvAccountErrorState(showLoading=" + this.showLoading + ", showError=" + this.showError + ")";
    }

    /**
     * Arguments take loading first and error second, the reverse of the field declaration order.
     */
    public EvAccountErrorState(boolean showLoading, boolean showError) {
        this.showLoading = showLoading;
        this.showError = showError;
    }
}
