/*
 * Holds the perk detail screen's header, business unit, loaded perk and error flag.
 */
package com.renrivio.home.compose.benefits.event.perkDetails

import com.renrivio.repo.business.model.Perk

data class PerkDetailsState(
    var header: String = "",
    var businessUnit: String = "",
    val perk: Perk? = null,
    var showError: Boolean = false
)
