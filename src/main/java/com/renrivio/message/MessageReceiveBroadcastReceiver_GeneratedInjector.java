/*
 * Declares the one call that injects a MessageReceiveBroadcastReceiver instance.
 */
package com.renrivio.message;

public interface MessageReceiveBroadcastReceiver_GeneratedInjector {
    void injectMessageReceiveBroadcastReceiver(MessageReceiveBroadcastReceiver receiver);
}
