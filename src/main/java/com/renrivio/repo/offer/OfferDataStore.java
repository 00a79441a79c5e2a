/*
 * Extends the offer source with a write operation that stores a personalised offer.
 */
package com.renrivio.repo.offer;

import com.renrivio.repo.offer.model.PersonalisedOffer;

public interface OfferDataStore extends OfferDataSource {

    void savePersonalisedOffer(PersonalisedOffer offer);
}
