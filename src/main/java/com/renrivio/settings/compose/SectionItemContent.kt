/*
 * Groups rows under a section title; rowItems is a var, so the list can be replaced after
 * construction.
 */
package com.renrivio.settings.compose

data class SectionItemContent(
    val title: String,
    var rowItems: List<RowItemContent>
)
