/*
 * Lists the two kinds of membership card the screens can show.
 */
package com.renrivio.user.card

enum class MembershipCard {
    FUEL_DISCOUNT, BENEFITS_CARD;

    companion object
}
