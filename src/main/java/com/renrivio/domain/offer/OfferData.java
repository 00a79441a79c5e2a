package com.renrivio.domain.offer;

import kotlin.coroutines.Continuation;

public interface OfferData {

    /**
     * The continuation is raw, so this signature does not fix the result type.
     */
    Object getOffer(
            String offerId,
            Continuation continuation);
}
