/*
 * Passes the member number and contact id from the state's current value to the view model's
 * getAsyncData.
 */
package com.renrivio.home.compose.home

import androidx.compose.runtime.State
import com.renrivio.home.compose.home.event.HomeScreenState

private suspend fun loadAsyncData(model: HomeViewModel, state: State<HomeScreenState>) {
    model.getAsyncData(state.value.memberNumber, state.value.contactId)
}
