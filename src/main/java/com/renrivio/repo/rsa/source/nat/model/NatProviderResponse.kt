/*
 * Pairs an InnerProviderResponse with an InnerHealthCheck under the JSON keys "provider" and
 * "healthcheck", and only provider is public.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.annotations.SerializedName

internal class NatProviderResponse(
    @SerializedName("provider")
    var provider: InnerProviderResponse,

    @SerializedName("healthcheck")
    private var healthCheck: InnerHealthCheck
) {

    override fun toString(): String {
        return "NatProviderResponse(provider=$provider, healthCheck=$healthCheck)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NatProviderResponse) return false

        if (provider != other.provider) return false
        // InnerHealthCheck compares result, description and last-checked time, so two responses
        // for the same provider are unequal if any check field differs.
        if (healthCheck != other.healthCheck) return false

        return true
    }

    override fun hashCode(): Int {
        var result = provider.hashCode()
        result = 31 * result + healthCheck.hashCode()
        return result
    }
}
