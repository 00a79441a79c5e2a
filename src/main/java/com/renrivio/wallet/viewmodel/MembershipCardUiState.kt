/*
 * Card screen state; its formatted barcode is derived from the barcode number, or null without
 * one.
 */
package com.renrivio.wallet.viewmodel

import com.renrivio.repo.member.model.MemberBarcode

data class MembershipCardUiState(
    val memberNumber: String = "",
    val isLoading: Boolean = true,
    val barcode: MemberBarcode? = null,
    val artworkUrl: String? = null,
) {
    // Barcode number split into groups of four characters
    val formattedBarcode = barcode?.number?.let { number ->
        buildString {
            number.forEachIndexed { index, c ->
                if (index % 4 == 0 && index != 0) append(" ")
                append(c)
            }
        }
    }
}
