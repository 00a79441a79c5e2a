package com.renrivio.rsa.presenter.domain;

import androidx.compose.runtime.internal.StabilityInferred;

// Holds the delayed ETA message that currently applies to a job.
@StabilityInferred(parameters=0)
public final class JobEtaEvaluator {
    /**
     * Starts as NO_DELAY, so a job shows no delay message until another value is assigned.
     */
    public JobEtaEvaluator.DelayedMessage delayedMessage = JobEtaEvaluator.DelayedMessage.NO_DELAY;

    // Enumeration type that enumerates the possible delay messages
    public enum DelayedMessage {
        NO_DELAY,
        CANT_FIND_TECHNICIAN,
        LONGER_THAN_NORMAL_DELAY,
        TECHNICIAN_SLIGHT_DELAY,
        TECHNICIAN_ASSIGNED
    }
}
