/*
 * Loads one personalised offer by its string id and wraps the result in DataState.
 */
package com.renrivio.domain.offer

import com.renrivio.basic.net.DataState
import com.renrivio.repo.offer.model.PersonalisedOffer

interface OfferData {

    /**
     * Suspends until the offer is loaded.
     */
    suspend fun getOffer(
            offerId: String): DataState<PersonalisedOffer>
}
