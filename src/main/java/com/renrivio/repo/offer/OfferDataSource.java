/*
 * Declares asynchronous lookup of a contact's personalised offer, where an empty result means no
 * offer.
 */
package com.renrivio.repo.offer;

import com.renrivio.repo.offer.model.PersonalisedOffer;

import io.reactivex.rxjava3.core.Maybe;

public interface OfferDataSource {

    Maybe<PersonalisedOffer> loadPersonalisedOffer(String contactId, boolean expired);

    /**
     * Convenience lookup that always passes false for the expired flag.
     */
    default Maybe<PersonalisedOffer> getPersonalisedOffer(String contactId) {
        return loadPersonalisedOffer(contactId, false);
    }
}
