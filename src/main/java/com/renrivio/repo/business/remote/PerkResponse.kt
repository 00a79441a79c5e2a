/*
 * Wire form of a perk's detail as read by getPerk. Only imageLink and extendedSubtitle may be
 * null, and getPerk replaces a blank extendedSubtitle with subtitle. The JSON keys linkTitle and
 * link fill the call-to-action fields.
 */
package com.renrivio.repo.business.remote

import com.google.gson.annotations.SerializedName

data class PerkResponse(
    @SerializedName("id") var id: String = "",
    @SerializedName("imageLink") var imageLink: String? = null,
    @SerializedName("title") var title: String = "",
    @SerializedName("subtitle") var subtitle: String = "",
    @SerializedName("extendedSubtitle") var extendedSubtitle: String? = null,
    @SerializedName("linkTitle") var callToActionLabel: String = "",
    @SerializedName("link") var callToActionLink: String = "",
    @SerializedName("contents") var contents: List<PerkContentResponse> = listOf()
)
