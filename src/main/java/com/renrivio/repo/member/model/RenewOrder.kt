/*
 * Gson model of a renewal order that exposes only its renew link.
 */
package com.renrivio.repo.member.model

import com.google.gson.annotations.SerializedName

data class RenewOrder(@SerializedName("orderNumber") private val number: String,
                      @SerializedName("renewLink") val link: String)
