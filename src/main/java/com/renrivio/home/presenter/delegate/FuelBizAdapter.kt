/*
 * Supplies the fuel behaviour that PoiBizDelegateImpl picks by category. It fetches nearby
 * stations, merges them into one GeoPoint list and draws them as plain markers. It can also draw a
 * path from the pinned target to the first results. The header and the station details both read
 * the fuel type from the config, so that setting drives what the user sees.
 */
package com.renrivio.home.presenter.delegate

import androidx.compose.runtime.internal.StabilityInferred
import com.renrivio.home.contract.MapContract.View
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.fuel.model.FuelStation
import com.renrivio.repo.places.model.PlacePrediction
import com.renrivio.repo.poi.PoiConfigDataSource
import com.renrivio.repo.poi.PoiDataSource
import io.reactivex.rxjava3.core.Observable

@StabilityInferred(parameters = 0)
class FuelBizAdapter : PoiBizAdapter {
    override fun fetchPois(
        repo: PoiDataSource,
        target: Coordinate,
        radius: Int,
        pinTarget: Coordinate,
    ): Observable<List<GeoPoint>> {
        return repo.getFuelStationsNearby(target, radius, pinTarget)
            .compose(PoiResultTransformer(0))
    }

    override fun showPinnedPoints(
        view: View?,
        data: List<GeoPoint>,
        pinTarget: Coordinate,
    ) {
        // The path starts at the pin and adds the coordinates of at most the first two results:
        // three stations give pin, first, second; an empty list gives a path holding only the pin.
        val points = arrayListOf(pinTarget)
        points.addAll(data.take(2).map { it.coordinate })
        view?.showPath(points)
    }

    override fun displayPois(
        view: View?,
        data: List<GeoPoint>,
    ) {
        view?.showMarkers(data)
    }

    override fun updateHeader(
        view: View?,
        config: PoiConfigDataSource,
    ) {
        view?.hideSheet()
        // A null category falls back to FUEL, so getSortType never receives null.
        view?.showSortSelected(config.getSortType(config.category ?: PoiCategory.FUEL))
        view?.showRetry()
        view?.showMessage(config.fuelType.typeName)
    }

    override fun onItemSelected(
        view: View?,
        obj: GeoPoint,
        config: PoiConfigDataSource,
        coordinate: Pair<Coordinate, String>?,
    ) {
        if (obj is FuelStation) {
            view?.highlightPoint(obj)
            // Uses the fuel type code of the station's first price entry; a station with no prices
            // uses the code of the fuel type chosen in the config.
            val bestPriceType = obj.prices.firstOrNull()?.fuelType?.code ?: config.fuelType.code
            view?.showFuelDetails(bestPriceType, obj, coordinate)
        }
    }

    override fun getSearchRadius(): Int = 2000

    override fun resolveCoordinate(
        view: View?,
        prediction: PlacePrediction,
    ): Coordinate = prediction.coordinate
}
