/*
 * Navigation events the view model sends on a shared flow for the UI.
 */
package com.renrivio.guide.viewmodel

sealed class OnBoardingAction {
    data class GoToJoinEvPage(val url: String) : OnBoardingAction()
}
