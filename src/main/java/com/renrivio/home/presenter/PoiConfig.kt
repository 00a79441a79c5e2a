/*
 * Value snapshot of category, fuel, sort and parking-time settings that MapPresenter hands to the
 * view.
 */
package com.renrivio.home.presenter

import com.renrivio.repo.common.model.PoiCategory
import java.util.Calendar

data class PoiConfig(
    val category: PoiCategory?,
    val fuelType: String,
    val sortName: String,
    val parkingTime: Pair<Calendar, Calendar>?
)
