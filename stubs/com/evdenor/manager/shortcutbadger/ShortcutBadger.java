// Stand-in for com.evdenor.manager.shortcutbadger.ShortcutBadger of the EvdeNor push SDK (the tree
// holds only part of the SDK): the count on the launcher icon. There is no launcher to draw it, so
// the count is only kept.
package com.evdenor.manager.shortcutbadger;

import android.content.Context;

public final class ShortcutBadger {
    private static volatile int sCount;

    private ShortcutBadger() {
    }

    /** 0 clears the badge; a negative count is refused. */
    public static boolean applyCount(Context context, int badgeCount) {
        if (badgeCount < 0) {
            return false;
        }
        sCount = badgeCount;
        return true;
    }
}
