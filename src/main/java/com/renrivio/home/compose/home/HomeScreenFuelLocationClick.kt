/*
 * Function object that sends the fuel-location click event to onEvent each time it is invoked.
 */
package com.renrivio.home.compose.home

import com.renrivio.home.compose.home.event.HomeScreenEvent

internal class HomeScreenFuelLocationClick(private val onEvent: (HomeScreenEvent) -> Unit) : () -> Unit {

    override fun invoke() {
        onEvent(HomeScreenEvent.OnClickFuelLocation)
    }
}
