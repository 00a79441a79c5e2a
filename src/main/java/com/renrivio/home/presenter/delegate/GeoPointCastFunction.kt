/*
 * Casts each stream element to GeoPoint; any other type throws ClassCastException.
 */
package com.renrivio.home.presenter.delegate

import com.renrivio.repo.common.model.GeoPoint
import io.reactivex.rxjava3.functions.Function

internal object GeoPointCastFunction : Function<Any, GeoPoint> {
    override fun apply(t: Any): GeoPoint = t as GeoPoint
}
