/*
 * Event handler that takes the boolean carried by a DataCollectionDefaultChange event and passes
 * it to zza on an object reached through the static field AnalyticsConnectorImpl.c.
 */
package com.google.firebase.analytics.connector;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

public final class zzb implements EventHandler {
    public static final zzb a = new zzb();

    @Override
    public final void a(Event event) {
        boolean enabled = ((DataCollectionDefaultChange) event.b).a;
        synchronized (AnalyticsConnectorImpl.class) {
            // Locking on the class object serialises this call with other code synchronised on
            // AnalyticsConnectorImpl.class, and checkNotNull throws if c is still null when an
            // event arrives.
            Preconditions.checkNotNull(AnalyticsConnectorImpl.c).a.zza(enabled);
        }
    }
}
