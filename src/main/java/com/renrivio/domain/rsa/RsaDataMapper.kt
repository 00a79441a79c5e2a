/*
 * Exposes two Rx-based sources, a membership subscription check and an availability lookup, as
 * suspend calls that return DataState. Each call switches to the IO dispatcher, awaits the Rx
 * result and wraps it in DataState.Success. Any failure is converted by ExceptionEngine into a net
 * exception, whose messageRes goes into DataState.Error.
 */
package com.renrivio.domain.rsa

import com.renrivio.basic.net.DataState
import com.renrivio.basic.net.ExceptionEngine
import com.renrivio.common.RsaAvailabilityHandler
import com.renrivio.common.RsaAvailabilityState
import com.renrivio.repo.rsa.RsaDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class RsaDataMapper(
    private val dataSource: RsaDataSource,
    private val availabilityHandler: RsaAvailabilityHandler
) : RsaData {

    override suspend fun isRsaEligible(membershipId: String): DataState<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                // await suspends until the Rx source delivers its result, and an error from the
                // source is thrown here as an exception.
                val result = dataSource.isSubscriptionValid(membershipId).await()
                DataState.Success(result)
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cancelled caller stops, rather than receiving
                // an Error state.
                if (e is CancellationException) throw e
                val netException = ExceptionEngine.toNetException(e)
                DataState.Error(netException, netException.messageRes)
            }
        }
    }

    override suspend fun getRsaAvailability(): DataState<RsaAvailabilityState> {
        return withContext(Dispatchers.IO) {
            try {
                val result = availabilityHandler.getAvailability().await()
                DataState.Success(result)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                val netException = ExceptionEngine.toNetException(e)
                DataState.Error(netException, netException.messageRes)
            }
        }
    }
}
