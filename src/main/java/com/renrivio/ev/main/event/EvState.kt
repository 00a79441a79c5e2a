/*
 * EV screen state, defaulting to idle loading with terms and conditions hidden.
 */
package com.renrivio.ev.main.event

import com.renrivio.ev.main.viewmodel.LoadingStatus

data class EvState(
    val loadingStatus: LoadingStatus = LoadingStatus.IDLE,
    val showTermsAndConditions: Boolean = false
)
