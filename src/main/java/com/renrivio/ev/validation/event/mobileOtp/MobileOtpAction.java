/*
 * Models the actions of the mobile OTP screen as subclasses of one abstract type. Three carry no
 * data and are shared through their static instance fields, so they compare by reference.
 * NavigateToMemberErrors carries an EvErrorCode and compares by that code.
 */
package com.renrivio.ev.validation.event.mobileOtp;

import androidx.compose.runtime.internal.StabilityInferred;
import com.renrivio.ev.validation.domain.EvErrorCode;

@StabilityInferred(parameters = 0)
public abstract class MobileOtpAction {
    @StabilityInferred(parameters = 0)
    public static final class NavigateToEvLoading extends MobileOtpAction {
        /**
         * The class holds no state, so this one shared instance serves every use; equality is by
         * reference because equals is not overridden.
         */
        public static final MobileOtpAction.NavigateToEvLoading instance = new MobileOtpAction.NavigateToEvLoading();
    }

    @StabilityInferred(parameters = 0)
    public static final class NavigateToMemberErrors extends MobileOtpAction {
        /**
         * The error code for the error screen; it may be null, and hashCode maps null to 0.
         */
        public final EvErrorCode errorCode;

        public NavigateToMemberErrors(EvErrorCode errorCode) {
            this.errorCode = errorCode;
        }

        /**
         * Two NavigateToMemberErrors are equal when they carry the same error code.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other instanceof MobileOtpAction.NavigateToMemberErrors) {
                    // Uses ==, so codes match only when they are the same object; two null codes
                    // count as equal.
                    return errorCode == ((MobileOtpAction.NavigateToMemberErrors) other).errorCode;
                }

                return false;
            }
        }

        @Override
        public final int hashCode() {
            // A null code hashes to 0, which keeps hashCode consistent with equals treating two
            // nulls as equal.
            return errorCode == null ? 0 : errorCode.hashCode();
        }

        @Override
        public final String toString() {
            return "NavigateToMemberErrors(errorCode=" + errorCode + ")";
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class CallHotline extends MobileOtpAction {
        public static final MobileOtpAction.CallHotline instance = new MobileOtpAction.CallHotline();
    }

    @StabilityInferred(parameters = 0)
    public static final class NavigateBack extends MobileOtpAction {
        public static final MobileOtpAction.NavigateBack instance = new MobileOtpAction.NavigateBack();
    }
}
