package com.renrivio.basic.event

/**
 * Event with a type plus coordinates and zoom, which may be null.
 */
data class MapCategoryEvent(
    val type: String,
    val lat: Double?,
    val lng: Double?,
    val zoom: Float?
)
