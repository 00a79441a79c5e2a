/*
 * Exposes business units and perks through the BusinessUnitDataSource interface by forwarding each
 * call to the remote source given at construction. It does no caching or reshaping, so errors and
 * emissions reach callers exactly as the remote Single produces them.
 */
package com.renrivio.repo.business

import com.renrivio.repo.business.model.BusinessUnit
import com.renrivio.repo.business.model.Perk
import com.renrivio.repo.business.remote.BusinessUnitRemoteSource
import io.reactivex.rxjava3.core.Single

class BusinessUnitRepository(remoteSource: BusinessUnitRemoteSource) :
        BusinessUnitDataSource {

    private val dataSource: BusinessUnitDataSource = remoteSource

    override fun getBusinessUnits(): Single<List<BusinessUnit>> {
        return dataSource.getBusinessUnits()
    }

    override fun getPerk(perkId: String): Single<Perk> {
        return dataSource.getPerk(perkId)
    }
}
