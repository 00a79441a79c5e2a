/*
 * The patrol tracking activity's generatedComponent result is cast to this type and used to inject
 * that activity.
 */
package com.renrivio.rsa;

public interface TrackPatrolActivity_GeneratedInjector {
    void injectTrackPatrol(TrackPatrolActivity activity);
}
