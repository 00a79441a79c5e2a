package com.renrivio.basic.event

/**
 * Data class event that carries one source string.
 */
data class HomeSourceEvent(
    val source: String,
)
