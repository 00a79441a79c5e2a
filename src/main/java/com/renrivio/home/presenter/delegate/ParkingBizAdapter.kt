/*
 * Supplies the parking behaviour that PoiBizDelegateImpl picks by category. It fetches parking
 * near the target and draws the results as clusters. On each header reset it refreshes the booking
 * date range stored in the config, and a tapped location opens a booking sheet built from that
 * stored range. Place predictions near the airport are snapped to one fixed coordinate.
 */
package com.renrivio.home.presenter.delegate

import androidx.compose.runtime.internal.StabilityInferred
import com.renrivio.home.contract.MapContract.View
import com.renrivio.poi.util.ParkingDateTimeHelper
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.parking.model.ParkingLocation
import com.renrivio.repo.places.model.PlacePrediction
import com.renrivio.repo.poi.PoiConfigDataSource
import com.renrivio.repo.poi.PoiDataSource
import io.reactivex.rxjava3.core.Observable

@StabilityInferred(parameters = 0)
class ParkingBizAdapter : PoiBizAdapter {
    companion object {
        @JvmField
        val SYDNEY_AIRPORT = Coordinate(-33.9339877, 151.1796797)
    }

    override fun fetchPois(
        repo: PoiDataSource,
        target: Coordinate,
        radius: Int,
        pinTarget: Coordinate,
    ): Observable<List<GeoPoint>> {
        // The radius argument is not forwarded, because getParkingNearby takes only the target and
        // the pin.
        return repo.getParkingNearby(target, pinTarget).compose(PoiResultTransformer(0))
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
        // Parking results are drawn as clusters instead of individual markers.
        view?.showClusters(data)
    }

    override fun updateHeader(
        view: View?,
        config: PoiConfigDataSource,
    ) {
        view?.hideSheet()
        view?.showSortSelected(config.getSortType(config.category ?: PoiCategory.PARKING))
        view?.hideProgress()
        // When the next quarter hour is already after the stored start, the range is rebuilt from
        // that new start; otherwise the stored range is kept. With no stored range, the helper's
        // default range is used. The chosen range is written back to the config and then shown.
        val dateRange =
            config.dateRange?.run {
                val newStart = ParkingDateTimeHelper.nextQuarterHour()
                if (newStart.after(first)) {
                    val newEnd = ParkingDateTimeHelper.addMinutes(newStart, (second.timeInMillis - first.timeInMillis))
                    Pair(newStart, newEnd)
                } else {
                    this
                }
            } ?: ParkingDateTimeHelper.defaultTimeRange()
        config.setDateRange(dateRange.first, dateRange.second)
        view?.showDateRange(dateRange.first, dateRange.second)
    }

    override fun onItemSelected(
        view: View?,
        obj: GeoPoint,
        config: PoiConfigDataSource,
        coordinate: Pair<Coordinate, String>?,
    ) {
        if (obj is ParkingLocation) {
            view?.highlightPoint(obj)
            // The booking sheet opens only when the config holds a date range; otherwise a tap
            // just highlights the location.
            config.dateRange?.run {
                view?.showParkingBooking(first, second, obj, coordinate)
            }
        }
    }

    override fun getSearchRadius(): Int = 1500

    /**
     * A prediction whose main text contains Sydney Airport, or for which view.distanceTo returns
     * less than 200, becomes SYDNEY_AIRPORT. With no view, the distance falls back to
     * Double.MAX_VALUE, so only the text test can match.
     */
    override fun resolveCoordinate(
        view: View?,
        prediction: PlacePrediction,
    ): Coordinate {
        // Sydney Airport predictions resolve to a fixed airport coordinate
        return if (prediction.mainText.contains("Sydney Airport (SYD)") ||
            prediction.mainText.contains("Sydney Airport") ||
            (view?.distanceTo(prediction.coordinate) ?: Double.MAX_VALUE) < 200
        ) {
            SYDNEY_AIRPORT
        } else {
            prediction.coordinate
        }
    }
}
