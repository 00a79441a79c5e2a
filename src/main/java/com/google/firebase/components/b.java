/*
 * Runnable that bundles three deferred actions chosen by the kind field: 0 completes an
 * OptionalProvider with a provider, 1 adds to a LazySet, and any other value delivers an event to
 * a handler. The two constructor objects are cast differently per kind, so callers must pair each
 * kind with matching argument types or run() throws ClassCastException.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class b implements Runnable {
    // Selects which of the bundled tasks this runnable performs.
    public final int b;
    public final Object d;
    public final Object c;

    @Override
    public final void run() {
        int kind = this.b;
        if (kind != 0) {
            switch (kind) {
                case 1:
                    LazySet lazySet = (LazySet) this.d;
                    Provider provider = (Provider) this.c;
                    Object value = provider;
                    // While the set's b is null, the provider object itself is added to a; once b
                    // exists, the provider is resolved with get() and its value is added to b
                    // instead. The lock keeps that choice and the add atomic.
                    synchronized (lazySet) {
                        Set set;
                        if (lazySet.b == null) {
                            set = lazySet.a;
                        } else {
                            set = lazySet.b;
                            value = provider.get();
                        }
                        set.add(value);
                    }
                    return;
                default:
                    Map.Entry entry = (Map.Entry) this.d;
                    Event event = (Event) this.c;
                    ((EventHandler) entry.getKey()).a(event);
                    return;
            }
        }
        OptionalProvider optionalProvider = (OptionalProvider) this.d;
        Provider provider2 = (Provider) this.c;
        // Only a provider still equal to OptionalProvider.d may be replaced, so a second call
        // throws.
        if (optionalProvider.b == OptionalProvider.d) {
            Deferred.DeferredHandler deferredHandler;
            synchronized (optionalProvider) {
                deferredHandler = optionalProvider.a;
                optionalProvider.a = null;
                optionalProvider.b = provider2;
            }
            // The handler is read and cleared under the lock but called only after the lock is
            // released.
            deferredHandler.c(provider2);
            return;
        }
        throw new IllegalStateException("provide() can be called only once.");
    }

    public b(Object obj, Object obj2, int i) {
        this.b = i;
        this.d = obj;
        this.c = obj2;
    }
}
