/*
 * Summary of one perk inside a business unit, holding its id, titles and image link.
 */
package com.renrivio.repo.business.model

data class BusinessUnitPerk(
    val id: String,
    val title: String,
    val subtitle: String,
    val imageLink: String
)
