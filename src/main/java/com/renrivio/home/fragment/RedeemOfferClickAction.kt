/*
 * Acts as a callback on a personalised offer, logging a redeem click event with its code, title
 * and short description through the fragment's analytics instance.
 */
package com.renrivio.home.fragment

import com.renrivio.repo.offer.model.PersonalisedOffer

class RedeemOfferClickAction(private val fragment: PersonalisedOfferFragment): (PersonalisedOffer) -> Unit {
    override fun invoke(offer: PersonalisedOffer) {
        fragment.mAnalyticsUtils.logEvent("home_ppo_redeem_click") {
            putString("offer_code", offer.code)
            putString("offer_name", offer.title)
            putString("offer_short_reason", offer.shortDescription)
        }
    }
}
