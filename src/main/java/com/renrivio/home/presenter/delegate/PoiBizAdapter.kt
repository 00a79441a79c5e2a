/*
 * Declares the per-category strategy that PoiBizDelegateImpl picks from its category map. Each
 * implementation fetches results, draws them, resets the header and handles a tapped item. It also
 * supplies a search radius and a coordinate for a place prediction. Every view parameter is
 * nullable, and the implementations shown call the view only through safe calls.
 */
package com.renrivio.home.presenter.delegate

import com.renrivio.home.contract.MapContract.View
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.places.model.PlacePrediction
import com.renrivio.repo.poi.PoiConfigDataSource
import com.renrivio.repo.poi.PoiDataSource
import io.reactivex.rxjava3.core.Observable

interface PoiBizAdapter {
    /**
     * This fixed radius replaces the caller's radius when the filter is enabled, and it sets the
     * delegate's zoom level.
     */
    fun getSearchRadius(): Int

    fun fetchPois(
        repo: PoiDataSource,
        target: Coordinate,
        radius: Int,
        pinTarget: Coordinate,
    ): Observable<List<GeoPoint>>

    fun showPinnedPoints(
        view: View?,
        data: List<GeoPoint>,
        pinTarget: Coordinate,
    )

    fun displayPois(
        view: View?,
        data: List<GeoPoint>,
    )

    fun updateHeader(
        view: View?,
        config: PoiConfigDataSource,
    )

    fun onItemSelected(
        view: View?,
        obj: GeoPoint,
        config: PoiConfigDataSource,
        coordinate: Pair<Coordinate, String>?,
    )

    fun resolveCoordinate(view: View?, prediction: PlacePrediction): Coordinate
}
