/*
 * Immutable event holding one tab index, set at construction and not range-checked.
 */
package com.renrivio.basic.event;

public final class CommunityTabSelectEvent {
    public final int tabIndex;

    public CommunityTabSelectEvent(int index) {
        this.tabIndex = index;
    }
}
