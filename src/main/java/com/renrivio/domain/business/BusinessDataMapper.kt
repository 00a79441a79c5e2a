/*
 * Turns the business-unit data source's Rx calls into suspend functions that return DataState
 * instead of throwing. Each method switches to Dispatchers.IO, awaits the source's reactive result
 * and wraps it in DataState.Success. Any other exception goes through ExceptionEngine into a net
 * exception and comes back as DataState.Error with that exception's message resource.
 */
package com.renrivio.domain.business

import com.renrivio.basic.net.DataState
import com.renrivio.basic.net.ExceptionEngine
import com.renrivio.repo.business.BusinessUnitDataSource
import com.renrivio.repo.business.model.BusinessUnit
import com.renrivio.repo.business.model.Perk

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext

/**
 * businessUnit module :
 * 1. domain 层对业务方法通用异常处理和结果封装
 * 2. domain 层通过与 data 层交互数据，实现业务 use case， 并返回对应的数据
 */
class BusinessDataMapper(private val dataSource: BusinessUnitDataSource):BusinessUnitData {
    override suspend fun getBusinessUnits(): DataState<List<BusinessUnit>> {
        return withContext(Dispatchers.IO) {
            try {
                DataState.Success(dataSource.getBusinessUnits().await())
            } catch (e: Exception) {
                // Cancellation is rethrown rather than wrapped, so a cancelled caller stops
                // instead of receiving an Error value; getPerk below follows the same rule.
                if (e is CancellationException) throw e
                val netException = ExceptionEngine.toNetException(e)
                DataState.Error(netException, netException.messageRes)
            }
        }
    }


    override suspend fun getPerk(perkNumber: String): DataState<Perk> {
        return withContext(Dispatchers.IO) {
            try {
                DataState.Success(dataSource.getPerk(perkNumber).await())
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                val netException = ExceptionEngine.toNetException(e)
                DataState.Error(netException, netException.messageRes)
            }
        }
    }
}
