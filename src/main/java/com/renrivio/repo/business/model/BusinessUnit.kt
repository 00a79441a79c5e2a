/*
 * Business unit as the app shows it, holding Benefit and BusinessUnitPerk lists instead of the
 * response types.
 */
package com.renrivio.repo.business.model

data class BusinessUnit(
    var bannerUrl: String,
    var benefitListTitle: String,
    var benefits: List<Benefit>,
    var description: String,
    var logoUrl: String,
    var perkListTitle: String,
    var businessUnitPerks: List<BusinessUnitPerk>,
    var title: String
)
