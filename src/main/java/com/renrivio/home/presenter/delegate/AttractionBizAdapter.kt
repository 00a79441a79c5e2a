/*
 * Supplies the attraction behaviour that PoiBizDelegateImpl picks by category. It fetches nearby
 * attractions, merges the results into one GeoPoint list and draws them as attraction markers. It
 * also chooses how a tapped attraction is shown. Every view call is a safe call, so nothing is
 * drawn while no view is attached.
 */
package com.renrivio.home.presenter.delegate

import androidx.compose.runtime.internal.StabilityInferred
import com.renrivio.home.contract.MapContract.View
import com.renrivio.repo.attraction.model.Attraction
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.places.model.PlacePrediction
import com.renrivio.repo.poi.PoiConfigDataSource
import com.renrivio.repo.poi.PoiDataSource
import io.reactivex.rxjava3.core.Observable

@StabilityInferred(parameters = 0)
class AttractionBizAdapter : PoiBizAdapter {
    override fun fetchPois(
        repo: PoiDataSource,
        target: Coordinate,
        radius: Int,
        pinTarget: Coordinate,
    ): Observable<List<GeoPoint>> {
        // Kind 0 collects all emitted lists into a single GeoPoint list, emitted when the
        // repository stream completes.
        return repo.getAttractionsNearby(target, radius, pinTarget)
            .compose(PoiResultTransformer(0))
    }

    /**
     * Draws nothing for this category, so showPoisNear has no visible effect here.
     */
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
        view?.showAttractionMarkers(data)
    }

    override fun updateHeader(
        view: View?,
        config: PoiConfigDataSource,
    ) {
        view?.showEmptyMap()
        view?.hideProgress()
    }

    override fun onItemSelected(
        view: View?,
        obj: GeoPoint,
        config: PoiConfigDataSource,
        coordinate: Pair<Coordinate, String>?,
    ) {
        if (obj is Attraction) {
            view?.highlightPoint(obj)
            // An attraction with an empty link opens the full attraction view with the selected
            // coordinate; one with a link shows only its name and link as a subtitle.
            if (obj.link.isEmpty()) {
                view?.showAttraction(obj, coordinate)
            } else {
                view?.showSubtitle(obj.name, obj.link)
            }
        }
    }

    /**
     * 8000 gives a zoom of about 11.69 in PoiBizDelegateImpl.getZoomLevel.
     */
    override fun getSearchRadius(): Int = 8000

    override fun resolveCoordinate(
        view: View?,
        prediction: PlacePrediction,
    ): Coordinate = prediction.coordinate
}
