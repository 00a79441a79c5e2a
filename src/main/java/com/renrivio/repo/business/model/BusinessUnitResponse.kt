/*
 * Mirrors a business-unit JSON object as Gson reads it. Nested benefits arrive as BenefitResponse
 * objects, and the perks key fills a PerkResponse list, while BusinessUnit keeps BusinessUnitPerk
 * items under businessUnitPerks instead.
 */
package com.renrivio.repo.business.model

import com.google.gson.annotations.SerializedName

data class BusinessUnitResponse(
    @SerializedName("bannerUrl")
    var bannerUrl: String,
    @SerializedName("benefitListTitle")
    var benefitListTitle: String,
    @SerializedName("benefits")
    var benefits: List<BenefitResponse>,
    @SerializedName("description")
    var description: String,
    @SerializedName("logoUrl")
    var logoUrl: String,
    @SerializedName("perkListTitle")
    var perkListTitle: String,
    @SerializedName("perks")
    var perks: List<PerkResponse>,
    @SerializedName("title")
    var title: String
)
