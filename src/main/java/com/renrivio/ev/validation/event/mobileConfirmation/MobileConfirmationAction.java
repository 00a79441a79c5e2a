/*
 * Actions the mobile confirmation screen can emit: call the hotline, close the screen, or move to
 * OTP entry. Each action has no state and is used through its shared INSTANCE.
 */
package com.renrivio.ev.validation.event.mobileConfirmation;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class MobileConfirmationAction {

    @StabilityInferred(parameters = 0)
    public static final class CallHotline extends MobileConfirmationAction {
        /**
         * None of these classes override equals, so match with instanceof or against INSTANCE. A
         * newly constructed object does not equal INSTANCE.
         */
        public static final CallHotline INSTANCE = new CallHotline();
    }

    @StabilityInferred(parameters = 0)
    public static final class CloseScreen extends MobileConfirmationAction {
        public static final CloseScreen INSTANCE = new CloseScreen();
    }

    @StabilityInferred(parameters = 0)
    public static final class NavigateToOtp extends MobileConfirmationAction {
        public static final NavigateToOtp INSTANCE = new NavigateToOtp();
    }
}
