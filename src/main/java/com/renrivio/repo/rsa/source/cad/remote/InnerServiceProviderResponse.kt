/*
 * Holds a service provider's name, state, latitude, longitude and retry interval, all as strings,
 * filled by Gson from the object under "ServiceProvider" in ServiceProviderResponse.
 */
package com.renrivio.repo.rsa.source.cad.remote

import com.google.gson.annotations.SerializedName

class InnerServiceProviderResponse {
    @SerializedName("Name")
    lateinit var name: String

    @SerializedName("State")
    lateinit var state: String

    @SerializedName("Latitude")
    lateinit var latitude: String

    @SerializedName("Longitude")
    lateinit var longitude: String

    @SerializedName("RetryInterval")
    lateinit var retryInterval: String

    /**
     * Reads every lateinit field, so it throws if Gson left any of them unset.
     */
    override fun toString(): String {
        return "ServiceProviderResponse(name='$name', state='$state', latitude='$latitude', longitude='$longitude', retryInterval='$retryInterval')"
    }
}
