/*
 * Holds the screen's four content sections as independent UiState values, each starting at Loading
 * until replaced.
 */
package com.renrivio.home.compose.benefits.event.allbenefits

import com.renrivio.common.state.UiState

data class AllBenefitsState(
    val benefitsArticle: UiState = UiState.Loading,
    val mostPopularArticle: UiState = UiState.Loading,
    val travelOfferArticle: UiState = UiState.Loading,
    val benefitsBtnList: UiState = UiState.Loading,
)
