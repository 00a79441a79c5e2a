/*
 * Writes each point's distance to the pin target onto the point itself, then emits the points as
 * one list ordered by the given PoiSortRule and SortType, so a rule may compare by distance.
 */
package com.renrivio.repo.poi

import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.util.SimpleSphericalUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// Sets each point's distance to the pin target, then sorts the points with the given rule.
class DistanceSortTransformer<T : GeoPoint>(
    private val pinTarget: Coordinate,
    private val sortType: SortType,
    private val sortRule: PoiSortRule<T>,
) : ObservableTransformer<List<T>, List<T>> {

    override fun apply(upstream: Observable<List<T>>): ObservableSource<List<T>> {
        // toList waits for upstream completion, so all upstream lists merge into one sorted list;
        // an empty list yields an empty list.
        return upstream
            .flatMap { Observable.fromIterable(it) }
            .map { geoPoint ->
                geoPoint.distance = SimpleSphericalUtil.distance(geoPoint.coordinate, pinTarget)

                // The same instance is returned, now carrying its distance.
                geoPoint
            }
            .toList()
            .toObservable()
            .map { geoPoints ->
                geoPoints.sortedWith { geoPoint1, geoPoint2 ->
                    sortRule.compare(geoPoint1, geoPoint2, sortType)
                }
            }
            .flatMapIterable { geoPoint -> geoPoint }
            .toList()
            .toObservable()
    }
}
