/*
 * Makes dequeueWork return null instead of throwing when the superclass call raises
 * SecurityException, logging the exception's message.
 */
package androidx.core.app;

import android.util.Log;

public abstract class PIOJobIntentService extends JobIntentService {
    @Override
    public JobIntentService.GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            Log.v("evdenor", e.getMessage());
            return null;
        }
    }
}
