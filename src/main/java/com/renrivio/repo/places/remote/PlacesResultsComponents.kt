/*
 * Gson-mapped reverse geocode response whose findPlace reduces the result array to one
 * GeocodePlace.
 */
package com.renrivio.repo.places.remote

import com.google.gson.annotations.SerializedName
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.rsa.source.nat.model.GeocodePlace

internal data class PlacesResultsComponents(

    @SerializedName("status")
    private val status: String,
    @SerializedName("results")
    private val results: Array<InnerResultComponents>
) {
    fun findPlace(coordinate: Coordinate): GeocodePlace {
        // Prefer a street address result, otherwise fall back to a locality
        val component = results.firstOrNull { it.types.contains("street_address") }
            ?: results.firstOrNull { it.types.contains("locality") }

        // If no result matches either type, the place keeps the queried coordinate and gets an
        // empty label, street and suburb.
        return GeocodePlace(component?.coordinate ?: coordinate).apply {
            label = component?.streetNumber ?: ""
            street = component?.route ?: ""
            suburb = component?.locality ?: ""
        }
    }
}
