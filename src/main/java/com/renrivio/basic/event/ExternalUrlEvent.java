/*
 * Immutable event holding one url string, stored as given without validation.
 */
package com.renrivio.basic.event;

public final class ExternalUrlEvent {
    public final String url;

    public ExternalUrlEvent(String url) {
        this.url = url;
    }
}
