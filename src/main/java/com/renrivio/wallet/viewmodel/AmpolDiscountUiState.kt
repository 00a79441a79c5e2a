/*
 * Screen state holding a loading flag, the fetched QR code and a personalised offer.
 */
package com.renrivio.wallet.viewmodel

import com.renrivio.repo.member.model.CaltexQRCode
import com.renrivio.repo.offer.model.PersonalisedOffer

data class AmpolDiscountUiState(
    var isLoading: Boolean = true,
    val qrCode: CaltexQRCode? = null,
    val personalisedOffer: PersonalisedOffer? = null,
)
