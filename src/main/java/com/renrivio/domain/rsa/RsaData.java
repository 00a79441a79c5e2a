package com.renrivio.domain.rsa;

import com.renrivio.basic.net.DataState;
import com.renrivio.common.RsaAvailabilityState;

import kotlin.coroutines.Continuation;

public interface RsaData {
	/**
	 * The availability may be any subtype of RsaAvailabilityState.
	 */
	Object getRsaAvailability(Continuation<? super DataState<? extends RsaAvailabilityState>> continuation);

	Object isRsaEligible(String memberId, Continuation<? super DataState<Boolean>> continuation);
}
