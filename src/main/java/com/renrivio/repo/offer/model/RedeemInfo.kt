/*
 * Holds the title and description that explain how to redeem an offer.
 */
package com.renrivio.repo.offer.model

data class RedeemInfo(
        val title: String,
        val description: String
)
