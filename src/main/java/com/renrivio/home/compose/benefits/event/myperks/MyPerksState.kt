/*
 * Holds the business units for the perks screen.
 */
package com.renrivio.home.compose.benefits.event.myperks

import com.renrivio.repo.business.model.BusinessUnit

data class MyPerksState(
    val businessUnits: List<BusinessUnit>? = null
) {
    /**
     * An empty list still gives true; only null gives false.
     */
    val hasBusinessUnits = businessUnits != null
}
