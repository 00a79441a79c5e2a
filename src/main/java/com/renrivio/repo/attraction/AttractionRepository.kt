/*
 * Serves attractions from the remote source. Lookups by id and detail requests pass straight
 * through, while list results are reordered on the client after they arrive. The reordering uses
 * AttractionSorter, applied as a stream transformer that is built per call from the pin target and
 * sort type.
 */
package com.renrivio.repo.attraction

import com.renrivio.repo.attraction.model.Attraction
import com.renrivio.repo.attraction.model.AttractionDetails
import com.renrivio.repo.attraction.remote.AttractionRemoteSource
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.poi.PoiSortRule
import io.reactivex.rxjava3.core.Observable

class AttractionRepository(remoteSource: AttractionRemoteSource) : AttractionDataSource {

     /**
      * Held as the interface type, so this class only relies on the AttractionDataSource contract
      * of the remote source.
      */
     private val dataSource: AttractionDataSource = remoteSource
     private val sortRule: PoiSortRule<Attraction> = AttractionSorter

     override fun getAttractionById(
         attractionId: String?,
         memberId: String?,
     ): Observable<Attraction> {
        return dataSource.getAttractionById(attractionId, memberId)
     }

     override fun getAttractionDetails(
         id: String,
         memberId: String?,
     ): Observable<AttractionDetails> {
        return dataSource.getAttractionDetails(id, memberId)
     }

     override fun getAttractions(
         coordinate: Coordinate,
         radius: Int,
         pinTarget: Coordinate,
         sortType: SortType,
         memberId: String?,
     ): Observable<List<Attraction>> {
        // The same pinTarget and sortType go to the source request and to the sort transformer.
        // The list order seen by callers is therefore whatever the transformer produces, not the
        // order from the source.
        return dataSource
                .getAttractions(coordinate, radius, pinTarget, sortType, memberId)
                .compose(sortRule.createSortTransformer(pinTarget, sortType))
     }
}
