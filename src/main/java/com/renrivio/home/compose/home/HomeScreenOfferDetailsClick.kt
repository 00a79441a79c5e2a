/*
 * Function object that sends the offer-details click event to onEvent each time it is invoked.
 */
package com.renrivio.home.compose.home

import com.renrivio.home.compose.home.event.HomeScreenEvent

internal class HomeScreenOfferDetailsClick(private val onEvent: (HomeScreenEvent) -> Unit) : () -> Unit {

    override fun invoke() {
        onEvent(HomeScreenEvent.OnClickOfferDetails)
    }
}
