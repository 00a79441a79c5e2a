/*
 * Immutable snapshot of the service screen's member details, dialog and modal visibility and
 * loading flag; defaults give an empty member number, RsaMember type and nothing shown.
 */
package com.renrivio.home.compose.service.event

import com.renrivio.repo.member.model.RsaMemberType

data class ServiceScreenState(
    val memberNumber: String = "",
    val hasExistingJob: Boolean = false,
    val rsaDisableReason: String = "",
    val memberType: RsaMemberType = RsaMemberType.RsaMember,
    val showRsaDialog: Boolean = false,
    val showSeeOptionDialog: Boolean = false,
    val showBatteryModal: Boolean = false,
    val isBatteryRequest: Boolean = false,
    val showLoading: Boolean = false
)
