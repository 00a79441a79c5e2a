/*
 * Holds a row's title and a click callback that receives that title.
 */
package com.renrivio.settings.compose

data class RowItemContent(
    val title: String,
    val onClick: (title: String) -> Unit
)
