/*
 * Unavailability result carrying the reason message, empty when none is given.
 */
package com.renrivio.common

data class RsaUnavailable(
    val reason: String = ""
) : RsaAvailabilityState()
