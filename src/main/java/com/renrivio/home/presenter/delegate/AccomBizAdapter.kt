/*
 * Supplies the accommodation behaviour that PoiBizDelegateImpl picks by category. It fetches
 * nearby accommodations, merges them into one GeoPoint list and draws them as accommodation
 * markers. It also reacts to a tapped marker. Every view call goes through a nullable view, so
 * with no view attached each drawing step does nothing.
 */
package com.renrivio.home.presenter.delegate

import androidx.compose.runtime.internal.StabilityInferred
import com.renrivio.home.contract.MapContract.View
import com.renrivio.repo.accommodation.model.Accommodation
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.places.model.PlacePrediction
import com.renrivio.repo.poi.PoiConfigDataSource
import com.renrivio.repo.poi.PoiDataSource
import io.reactivex.rxjava3.core.Observable

@StabilityInferred(parameters = 0)
class AccomBizAdapter : PoiBizAdapter {
    override fun fetchPois(
        repo: PoiDataSource,
        target: Coordinate,
        radius: Int,
        pinTarget: Coordinate,
    ): Observable<List<GeoPoint>> {
        // Kind 0 merges every list the repository emits into a single list, which is sent once the
        // repository stream completes.
        return repo.getAccommodationsNearby(target, radius, pinTarget)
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
        view?.showAccommodationMarkers(data)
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
        // Only Accommodation items react, showing their name and link; any other GeoPoint is
        // ignored without a highlight.
        if (obj is Accommodation) {
            view?.highlightPoint(obj)
            view?.showSubtitle(obj.name, obj.link)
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
