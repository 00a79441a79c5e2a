/*
 * Routes map and POI actions to the PoiBizAdapter registered for the category currently held in
 * mPoiConfig. It passes along the attached view and the repositories. The adapter is looked up
 * again on every call, so changing the config's category switches behaviour without touching this
 * class. Until attachView runs, and after clearSelection, adapters receive a null view and draw
 * nothing. When the category is null or has no registered adapter, each method takes a fallback
 * instead of failing.
 */
package com.renrivio.home.presenter.delegate

import androidx.compose.runtime.internal.StabilityInferred
import com.renrivio.home.contract.MapContract
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.places.model.PlacePrediction
import com.renrivio.repo.poi.PoiConfigDataSource
import com.renrivio.repo.poi.PoiDataSource
import io.reactivex.rxjava3.core.Observable
import kotlin.math.ln

@StabilityInferred(parameters = 0)
class PoiBizDelegateImpl(
    val mMemberRepo: MemberDataSource,
    private val mPoiRepo: PoiDataSource,
    private val mPoiConfig: PoiConfigDataSource,
) : PoiBizDelegate {
    private var view: MapContract.View? = null
    /**
     * Five categories are registered in init; any other PoiCategory makes getAdapter return null.
     */
    private val adapters: HashMap<PoiCategory, PoiBizAdapter> = HashMap()

    init {
        adapters[PoiCategory.FUEL] = FuelBizAdapter()
        adapters[PoiCategory.PARKING] = ParkingBizAdapter()
        adapters[PoiCategory.ACCOMMODATION] = AccomBizAdapter()
        adapters[PoiCategory.ATTRACTION] = AttractionBizAdapter()
        adapters[PoiCategory.FOOD_AND_DRINK] = FoodAndDrinkBizAdapter()
    }

    override fun toCoordinate(prediction: PlacePrediction): Coordinate {
        return getAdapter()?.resolveCoordinate(view, prediction) ?: prediction.coordinate
    }

    override fun clearPois() {
        getAdapter()?.updateHeader(view, mPoiConfig)
    }

    override fun clearSelection() {
        // Detaches the view, so later adapter calls receive null and their view calls do nothing.
        view = null
    }

    override fun showPois(data: List<GeoPoint>) {
        getAdapter()?.displayPois(view, data)
    }

    override fun showPoisNear(
        data: List<GeoPoint>,
        pinTarget: Coordinate,
    ) {
        // With the filter disabled, no pinned path is drawn at all.
        if (!mPoiConfig.isFilterEnabled) {
            return
        }
        getAdapter()?.showPinnedPoints(view, data, pinTarget)
    }

    /**
     * Each doubling of the radius lowers the zoom by one: 2000 gives about 13.69, 8000 about 11.69
     * and 1500 about 14.11.
     */
    override fun getZoomLevel(): Float {
        // Zoom level derived from the adapter's search radius; 14.2 when no adapter applies
        return getAdapter()?.getSearchRadius()?.let {
            (ln(4.0075016E7 / it) / ln(2.0) - 0.6).toFloat()
        } ?: 14.2f
    }

    override fun attachView(view: MapContract.View) {
        this.view = view
    }

    override fun showPoiInfo(
        obj: GeoPoint,
        coordinate: Pair<Coordinate, String>?,
    ) {
        getAdapter()?.onItemSelected(
            view,
            obj,
            mPoiConfig.also {
                mMemberRepo.getMember()
            },
            coordinate,
        )
    }

    override fun loadPois(
        target: Coordinate,
        radius: Int,
        pinTarget: Coordinate,
    ): Observable<List<GeoPoint>> {
        return getAdapter()?.let {
            // With the filter on, the adapter's fixed radius replaces the caller's: fuel gets 2000
            // even if 5000 was requested. Without an adapter, the empty Observable completes
            // without emitting.
            val currentRadius = if (mPoiConfig.isFilterEnabled) it.getSearchRadius() else radius
            it.fetchPois(mPoiRepo, target, currentRadius, pinTarget)
        } ?: Observable.empty()
    }

    private fun getAdapter(): PoiBizAdapter? {
        return mPoiConfig.category?.let { adapters[it] }
    }
}
