/*
 * Declares two RSA checks: availability, which takes no arguments, and eligibility for one member
 * id, returned as DataState<Boolean>.
 */
package com.renrivio.domain.rsa

import com.renrivio.basic.net.DataState
import com.renrivio.common.RsaAvailabilityState

interface RsaData {
	/**
	 * The availability may be any subtype of RsaAvailabilityState.
	 */
	suspend fun getRsaAvailability(): DataState<RsaAvailabilityState>

	suspend fun isRsaEligible(memberId: String): DataState<Boolean>
}
