/*
 * Mirrors one benefit entry in the business-unit JSON, with each key bound by SerializedName. The
 * isHeroTile value arrives as a String rather than a Boolean, and Benefit has no field to hold it.
 */
package com.renrivio.repo.business.model

import com.google.gson.annotations.SerializedName

data class BenefitResponse(
    @SerializedName("imageLink")
    var imageLink: String,
    @SerializedName("isHeroTile")
    var heroTile: String,
    @SerializedName("pageLink")
    var pageLink: String,
    @SerializedName("subTitle")
    var subTitle: String,
    @SerializedName("tagText")
    var tagText: String,
    @SerializedName("title")
    var title: String
){
    override fun toString(): String {
        return "BenefitResponse(imageLink=$imageLink, isHeroTile=$heroTile, pageLink=$pageLink, subTitle=$subTitle, tagText=$tagText, title=$title)"
    }
}
