/*
 * Wraps AppConfigDataSource's RxJava calls as suspend functions that run on the IO dispatcher and
 * return DataState. Each method awaits one source call and wraps its value in Success. Any other
 * failure goes through ExceptionEngine and becomes an Error carrying the net exception and its
 * message resource.
 */
package com.renrivio.domain.appconfig

import com.renrivio.basic.net.DataState
import com.renrivio.basic.net.ExceptionEngine
import com.renrivio.repo.appconfig.AppConfigDataSource
import com.renrivio.repo.appconfig.model.AccountDeletion
import com.renrivio.repo.appconfig.model.BenefitButtonList
import com.renrivio.repo.appconfig.model.GetInvolvedUrl
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext

class AppConfigDataMapper(
    private val dataSource: AppConfigDataSource
) : AppConfigData {

    override suspend fun getBenefitButtons(): DataState<BenefitButtonList> = withContext(Dispatchers.IO) {
        try {
            val result = dataSource.fetchBenefitButtons().await()
            DataState.Success(result)
        } catch (e: Exception) {
            // Cancellation is rethrown rather than mapped, because catching Exception would
            // otherwise turn a cancelled coroutine into an Error result instead of letting it end
            // as cancelled.
            if (e is CancellationException) throw e
            val netException = ExceptionEngine.toNetException(e)
            DataState.Error(netException, netException.messageRes)
        }
    }

    override suspend fun deleteAccount(enabled: Boolean): DataState<AccountDeletion> = withContext(Dispatchers.IO) {
        try {
            val result = dataSource.fetchAccountDeletion(enabled).await()
            DataState.Success(result)
        } catch (e: Exception) {
            // Same rule as above: cancellation propagates, and every other failure becomes an
            // Error.
            if (e is CancellationException) throw e
            val netException = ExceptionEngine.toNetException(e)
            DataState.Error(netException, netException.messageRes)
        }
    }

    override suspend fun getInvolvedUrl(type: String): DataState<GetInvolvedUrl> = withContext(Dispatchers.IO) {
        try {
            val result = dataSource.fetchGetInvolvedUrl(type).await()
            DataState.Success(result)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val netException = ExceptionEngine.toNetException(e)
            DataState.Error(netException, netException.messageRes)
        }
    }
}
