/*
 * Supplies the food-and-drink behaviour that PoiBizDelegateImpl picks by category. It fetches
 * nearby venues within a small radius, merges them into one GeoPoint list and draws them as
 * food-and-drink markers. It also opens the details of a tapped venue. All view calls are safe
 * calls, so nothing happens while no view is attached.
 */
package com.renrivio.home.presenter.delegate

import androidx.compose.runtime.internal.StabilityInferred
import com.renrivio.home.contract.MapContract.View
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.foodanddrink.model.FoodAndDrink
import com.renrivio.repo.places.model.PlacePrediction
import com.renrivio.repo.poi.PoiConfigDataSource
import com.renrivio.repo.poi.PoiDataSource
import io.reactivex.rxjava3.core.Observable

@StabilityInferred(parameters = 0)
class FoodAndDrinkBizAdapter : PoiBizAdapter {
    override fun fetchPois(
        repo: PoiDataSource,
        target: Coordinate,
        radius: Int,
        pinTarget: Coordinate,
    ): Observable<List<GeoPoint>> {
        return repo.getFoodAndDrinkNearby(target, radius, pinTarget)
            .compose(PoiResultTransformer(0))
    }

    override fun showPinnedPoints(
        view: View?,
        data: List<GeoPoint>,
        pinTarget: Coordinate,
    ) {
    }

    override fun displayPois(
        view: View?,
        data: List<GeoPoint>,
    ) {
        view?.showFoodAndDrinkMarkers(data)
    }

    override fun updateHeader(
        view: View?,
        config: PoiConfigDataSource,
    ) {
        // The header hides the sort row, offers retry and re-selects the cuisine stored in the
        // config, so the selection survives a reset.
        view?.hideSortContainer()
        view?.showRetry()
        view?.selectCuisine(config.cuisine)
    }

    override fun onItemSelected(
        view: View?,
        obj: GeoPoint,
        config: PoiConfigDataSource,
        coordinate: Pair<Coordinate, String>?,
    ) {
        if (obj is FoodAndDrink) {
            view?.highlightPoint(obj)
            // Other GeoPoint types are ignored, so a tap on them neither highlights nor opens
            // details.
            view?.showFoodDetails(obj, coordinate)
        }
    }

    /**
     * 2000 gives a zoom of about 13.69 in PoiBizDelegateImpl.getZoomLevel, closer in than the 8000
     * categories.
     */
    override fun getSearchRadius(): Int = 2000

    override fun resolveCoordinate(
        view: View?,
        prediction: PlacePrediction,
    ): Coordinate = prediction.coordinate
}
