/*
 * Adds the fuel discount card type to an analytics bundle, as a function object.
 */
package com.renrivio.user.fragment

import android.os.Bundle
import com.renrivio.user.card.MembershipCard

object CaltexCardInitViewLogger : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("membership_card_type", MembershipCard.FUEL_DISCOUNT.toString())
    }
}
