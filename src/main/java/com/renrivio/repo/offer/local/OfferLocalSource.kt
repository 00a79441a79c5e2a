/*
 * Keeps at most one personalised offer in a disk cache under a single fixed key, stored and read
 * back as JSON through a shared Gson instance. Saving null removes the entry, so a later load
 * completes empty; saving an offer overwrites the same entry.
 */
package com.renrivio.repo.offer.local

import com.google.gson.reflect.TypeToken
import com.renrivio.basic.util.JsonUtils
import com.renrivio.repo.offer.OfferDataStore
import com.renrivio.repo.offer.model.PersonalisedOffer
import com.renrivio.repo.util.DiskCacheUtils
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

class OfferLocalSource(private val cache: DiskCacheUtils) : OfferDataStore {

    // Reads the cached offer; completes empty when nothing is stored.
    override fun loadPersonalisedOffer(
        contactId: String, seen: Boolean
    ): Maybe<PersonalisedOffer> {
        val json = cache.get(0, CACHE_KEY)
        // When parsing yields null, the empty branch runs and the Maybe completes without a value
        // instead of failing.
        val offer: PersonalisedOffer? =
            JsonUtils.gson.fromJson(json, object : TypeToken<PersonalisedOffer>() {}.type)
        val observable = if (offer == null) {
            Observable.empty()
        } else {
            Observable.just(offer)
        }
        // firstElement turns the zero-or-one element stream into a Maybe.
        return observable.firstElement()
    }

    override fun savePersonalisedOffer(offer: PersonalisedOffer?) {
        if (offer == null) {
            cache.remove(CACHE_KEY)
        } else {
            cache.putObject(offer, CACHE_KEY, 0)
        }
    }

    companion object {
        /**
         * Save, remove and load all use this one key, so a new save replaces the old offer.
         */
        private val CACHE_KEY = "-1890017000"
    }
}
