/*
 * Picks a personalised offer from local storage or the remote source, drops it after its end date,
 * takes the seen flag from the stored copy and saves it back as seen.
 */
package com.renrivio.repo.offer

import com.renrivio.basic.extensions.startOfDay
import com.renrivio.repo.offer.local.OfferLocalSource
import com.renrivio.repo.offer.model.PersonalisedOffer
import com.renrivio.repo.offer.remote.OfferRemoteSource
import io.reactivex.rxjava3.core.Maybe
import java.util.Date

class OfferRepository(remoteSource: OfferRemoteSource, localSource: OfferLocalSource) :
    OfferDataSource {

    private val remoteSource: OfferDataSource = remoteSource
    private val localSource: OfferDataStore = localSource

    override fun loadPersonalisedOffer(contactId: String, remoteOnly: Boolean): Maybe<PersonalisedOffer> =
        (when {
            remoteOnly -> remoteSource.loadPersonalisedOffer(contactId, false)
            else -> localSource.loadPersonalisedOffer(contactId, false)
                .switchIfEmpty(remoteSource.loadPersonalisedOffer(contactId, false))
        }).filter {
            // Dates are compared at start of day, so an offer that ends today at 18:00 is still
            // kept at any hour today.
            val now = Date().startOfDay
            now.before(it.endDate.startOfDay) || now == it.endDate.startOfDay
        }
        .flatMap {
            // With no stored offer, the fetched offer passes through with its seen flag unchanged.
            localSource.loadPersonalisedOffer(contactId, false)
                .map(MarkIfSeen(it))
                .switchIfEmpty(Maybe.just(it))
        }
            .doOnSuccess {
                localSource.savePersonalisedOffer(PersonalisedOffer.withSeen(it, true))
            }
            .doOnComplete {
                // An expired or missing offer, or an error, clears the stored offer.
                localSource.savePersonalisedOffer(null)
            }
        .doOnError { localSource.savePersonalisedOffer(null) }
}
