/*
 * Holds the title and description of an offer's terms and conditions.
 */
package com.renrivio.repo.offer.model

data class TermsAndConditions(
        val title: String,
        val description: String
)
