/*
 * Copies an API item into a new Attraction and builds a Coordinate from its location's latitude
 * and longitude. A null address becomes an empty string, so address is never null.
 */
package com.renrivio.repo.attraction.remote

import com.renrivio.repo.attraction.model.Attraction
import com.renrivio.repo.common.model.Coordinate

fun InnerAttraction.toAttraction(): Attraction {
    return Attraction(this.id).also {
        it.name = this.name
        it.coordinate = Coordinate(this.location.latitude, this.location.longitude)
        it.image = this.image
        it.link = this.link
        it.address = ""
        it.hasOffer = this.hasOffer
        it.address = this.address ?: ""
    }
}
