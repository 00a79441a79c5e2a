/*
 * Enumerates two card kinds, with a default, a fixed position index for each, and a toggle to the
 * other kind.
 */
package com.renrivio.wallet.card;

import kotlin.NoWhenBranchMatchedException;

public enum MembershipCard {
    BENEFITS_CARD,
    FUEL_DISCOUNT;

    public static final Companion Companion = new Companion();
    public static final MembershipCard DEFAULT = BENEFITS_CARD;

    public static final class Companion {
    }

    /**
     * Returns 0 or 1, matching declaration order; a newly added constant reaches the default
     * branch and throws until it gets its own case.
     */
    public final int indexOf() {
        switch (this) {
            case BENEFITS_CARD:
                return 0;
            case FUEL_DISCOUNT:
                return 1;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final MembershipCard swap() {
        // Every value other than FUEL_DISCOUNT maps to FUEL_DISCOUNT, so BENEFITS_CARD.swap()
        // gives FUEL_DISCOUNT and swapping that gives BENEFITS_CARD.
        return this == FUEL_DISCOUNT ? BENEFITS_CARD : FUEL_DISCOUNT;
    }
}
