/*
 * Loads a personalised offer by id from the data source on the IO dispatcher and returns it as a
 * DataState, with non-cancellation failures converted by ExceptionEngine into an Error.
 */
package com.renrivio.domain.offer

import com.renrivio.basic.net.DataState
import com.renrivio.basic.net.ExceptionEngine
import com.renrivio.repo.offer.OfferDataSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.awaitSingle
import kotlinx.coroutines.withContext

class OfferDataMapper(private val dataSource: OfferDataSource) : OfferData {

    override suspend fun getOffer(offerId: String) = withContext(Dispatchers.IO) {
        try {
            val offer = dataSource.loadPersonalisedOffer(offerId, true).awaitSingle()
            DataState.Success(offer)
        } catch (e: Exception) {
            // Cancellation is rethrown rather than wrapped so that the caller's coroutine can
            // stop.
            if (e is CancellationException) throw e
            ExceptionEngine.toNetException(e).let { DataState.Error(it, it.messageRes) }
        }
    }
}
