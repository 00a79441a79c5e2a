/*
 * Builds a new Accommodation from an API entry, copying address, name, link and offer flag, and
 * turning its location's latitude and longitude into a Coordinate.
 */
package com.renrivio.repo.accommodation.remote

import com.renrivio.repo.accommodation.model.Accommodation
import com.renrivio.repo.common.model.Coordinate

internal fun InnerAccom.toAccommodation(): Accommodation {
    return Accommodation().apply {
        address = this@toAccommodation.address
        name = this@toAccommodation.name
        coordinate = Coordinate(location.latitude, location.longitude)
        link = this@toAccommodation.link
        hasOffer = this@toAccommodation.hasOffer
    }
}
