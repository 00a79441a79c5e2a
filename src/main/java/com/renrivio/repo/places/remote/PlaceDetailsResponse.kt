/*
 * Gson-mapped top-level place-details body whose "result" object is parsed into
 * InnerResultComponents.
 */
package com.renrivio.repo.places.remote

import com.google.gson.annotations.SerializedName

internal class PlaceDetailsResponse {
    @SerializedName("result")
    lateinit var result: InnerResultComponents
}
