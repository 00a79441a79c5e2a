/*
 * Gson-mapped title and optional description heading a parking location's info section.
 */
package com.renrivio.repo.parking.model

import com.google.gson.annotations.SerializedName

data class InfoHeader(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?
)
