/*
 * Fetches an offer by id and shows it on the home screen only if its type is PERSONALISED. Errors
 * and other offer types hide it.
 */
package com.renrivio.home.compose.home

import com.renrivio.basic.net.DataState
import com.renrivio.repo.offer.model.OfferType
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.loadPersonalizedOffer(offerId: String) {
    when (val result = offerData.getOffer(offerId)) {
        is DataState.Error -> {
            homeScreenState.update {
                it.copy(showPersonalisedOffer = false)
            }
        }
        is DataState.Success -> {
            if (result.data.type == OfferType.PERSONALISED) {
                homeScreenState.update {
                    it.copy(showPersonalisedOffer = true, personalisedOffer = result.data)
                }
            } else {
                // personalisedOffer keeps its previous value here; only the show flag is cleared.
                homeScreenState.update {
                    it.copy(showPersonalisedOffer = false)
                }
            }
        }
    }
}
