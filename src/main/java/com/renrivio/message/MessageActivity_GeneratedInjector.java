/*
 * One-method interface through which the activity component injects a MessageActivity's fields.
 */
package com.renrivio.message;

/**
 * Implemented by the generated component. The Hilt base class casts to it.
 */
public interface MessageActivity_GeneratedInjector {
    void injectMessageActivity(MessageActivity activity);
}
