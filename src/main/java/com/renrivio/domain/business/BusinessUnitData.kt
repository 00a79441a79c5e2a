package com.renrivio.domain.business

import com.renrivio.basic.net.DataState
import com.renrivio.repo.business.model.BusinessUnit
import com.renrivio.repo.business.model.Perk

/**
 * Suspending lookups. The wildcard list type accepts a DataState of any List subtype.
 */
interface BusinessUnitData {

    suspend fun getBusinessUnits(): DataState<List<BusinessUnit>>

    suspend fun getPerk(
            perkId: String): DataState<Perk>
}
