/*
 * Gson-mapped place-details result. It exposes derived values instead of raw fields: a Coordinate
 * built from the geometry's lat and lng, plus route, street number and locality read from the
 * address components. The derived values are computed on each access from the deserialized fields,
 * so they reflect whatever Gson filled in.
 */
package com.renrivio.repo.places.remote

import com.google.gson.annotations.SerializedName
import com.renrivio.repo.common.model.Coordinate

internal class InnerResultComponents {
    @SerializedName("address_components")
    private lateinit var addressComponents: Array<InnerAddressComponent>

    @SerializedName("formatted_address")
    private lateinit var formattedAddress: String

    @SerializedName("geometry")
    lateinit var geometry: InnerGeometry

    @SerializedName("types")
    lateinit var types: Array<String>

    val coordinate: Coordinate
        get() = with(geometry.location) {
            Coordinate(
                lat,
                lng
            )
        }

    /**
     * Each of these getters returns the longName of the first component whose types contain the
     * tag, or null when none does. Example: components [{"12", [street_number]}, {"Main St",
     * [route]}] give streetNumber "12", route "Main St" and locality null.
     */
    val route: String?
        get() = addressComponents.firstOrNull { "route" in it.types }?.longName

    val streetNumber: String?
        get() = addressComponents.firstOrNull {
            "street_number" in it.types
        }?.longName

    val locality: String?
        get() = addressComponents.firstOrNull {
            "locality" in it.types
        }?.longName

    override fun equals(other: Any?): Boolean {
        return other is InnerResultComponents &&
                addressComponents == other.addressComponents &&
                formattedAddress == other.formattedAddress &&
                geometry == other.geometry &&
                types == other.types

    }

    override fun hashCode(): Int {
        // Arrays are hashed by content, combined with the other fields using the usual 31
        // multiplier.
        var result = addressComponents.contentHashCode()
        result = 31 * result + formattedAddress.hashCode()
        result = 31 * result + geometry.hashCode()
        result = 31 * result + types.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "InnerResultComponents(addressComponents=${addressComponents.contentToString()}, formattedAddress=$formattedAddress, geometry=$geometry, types=${types.contentToString()})"
    }
}
