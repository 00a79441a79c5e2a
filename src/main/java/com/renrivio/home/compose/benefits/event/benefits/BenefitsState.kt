/*
 * Search bar state that starts with an empty keyword, the bar hidden and the search button
 * disabled.
 */
package com.renrivio.home.compose.benefits.event.benefits

data class BenefitsState(
    val keyWord: String = "",
    val showSearchDialogBar: Boolean = false,
    val isSearchBtnEnabled: Boolean = false,
)
