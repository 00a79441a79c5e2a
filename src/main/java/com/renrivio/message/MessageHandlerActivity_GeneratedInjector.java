/*
 * Declares the single call that injects a MessageHandlerActivity instance.
 */
package com.renrivio.message;

public interface MessageHandlerActivity_GeneratedInjector {
    void injectMessageHandlerActivity(MessageHandlerActivity activity);
}
