/*
 * Carries an attraction's contact data, and Gson maps the JSON website key into it.
 */
package com.renrivio.repo.attraction.model

import com.google.gson.annotations.SerializedName

data class AttractionContact(
    @SerializedName("website")
    var website: String
)
