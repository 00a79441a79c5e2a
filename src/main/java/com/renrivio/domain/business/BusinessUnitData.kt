/*
 * Declares two suspending lookups: the full business-unit list, which takes no arguments, and a
 * single Perk fetched by its string id.
 */
package com.renrivio.domain.business

import com.renrivio.basic.net.DataState
import com.renrivio.repo.business.model.BusinessUnit
import com.renrivio.repo.business.model.Perk

/**
 * Suspending lookups, each giving its DataState result.
 */
interface BusinessUnitData {

    suspend fun getBusinessUnits(): DataState<List<BusinessUnit>>

    suspend fun getPerk(
            perkId: String): DataState<Perk>
}
