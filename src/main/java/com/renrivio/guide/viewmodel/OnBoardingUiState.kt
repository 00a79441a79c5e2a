/*
 * Onboarding screen state; the strings start empty and the error dialog starts hidden.
 */
package com.renrivio.guide.viewmodel

data class OnBoardingUiState(
    val joinTitle: String = "",
    val joinUrl: String = "",
    val joinEvTitle: String = "",
    val joinEvUrl: String = "",
    val showDialog: Boolean = false
)
