/*
 * Holds the title and description text of one personalised offer as an immutable value.
 */
package com.renrivio.home.compose.home.component

data class PersonalisedOfferContent(
    val title: String,
    val description: String
)
