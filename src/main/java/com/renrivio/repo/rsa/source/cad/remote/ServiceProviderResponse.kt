/*
 * Wraps the "ServiceProvider" object with the RsaResult status fields. toString throws if that
 * object was never set.
 */
package com.renrivio.repo.rsa.source.cad.remote

import com.google.gson.annotations.SerializedName

class ServiceProviderResponse : RsaResult() {
    @SerializedName("ServiceProvider")
    lateinit var response: InnerServiceProviderResponse

    override fun toString(): String {
        return "ServiceProviderResponse(serviceProviderResponse=$response)"
    }
}
