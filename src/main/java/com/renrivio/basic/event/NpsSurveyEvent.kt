package com.renrivio.basic.event

/**
 * Data class event that carries one url string.
 */
data class NpsSurveyEvent(
    val url: String,
)
