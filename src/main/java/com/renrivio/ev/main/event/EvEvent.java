/*
 * Base type for EV main events; the only event here, agreeing to terms and conditions, is a
 * stateless shared INSTANCE.
 */
package com.renrivio.ev.main.event;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class EvEvent {

    @StabilityInferred(parameters = 0)
    public static final class OnTermsAndConditionsAgreement extends EvEvent {
        public static final OnTermsAndConditionsAgreement INSTANCE = new OnTermsAndConditionsAgreement();
    }
}
