/*
 * Declares the one call that injects a MessageRichClickBroadcastReceiver instance.
 */
package com.renrivio.message;

public interface MessageRichClickBroadcastReceiver_GeneratedInjector {
    void injectMessageRichClickBroadcastReceiver(MessageRichClickBroadcastReceiver receiver);
}
