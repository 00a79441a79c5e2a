/*
 * Performs Hilt injection on MessageReceiveBroadcastReceiver the first time a broadcast arrives,
 * using the receiving context to look up the component. A volatile flag gives a lock-free fast
 * path; the lock ensures one injection.
 */
package com.renrivio.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class Hilt_MessageReceiveBroadcastReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectionLock = new Object();

    /**
     * Subclasses must call super.onReceive before touching injected fields.
     */
    @Override
    @CallSuper
    public void onReceive(Context context, Intent intent) {
        if (this.injected) {
            return;
        }
        synchronized (this.injectionLock) {
            if (!this.injected) {
                ((MessageReceiveBroadcastReceiver_GeneratedInjector)BroadcastReceiverComponentManager.generatedComponent(context)).injectMessageReceiveBroadcastReceiver((MessageReceiveBroadcastReceiver)this);
                // Set only after injection succeeds, so a thrown injection leaves it false and the
                // next broadcast retries.
                this.injected = true;
            }
            return;
        }
    }
}
