/*
 * Holds a job number that Gson writes under the JSON key "Number".
 */
package com.renrivio.repo.rsa.source.cad.remote

import com.google.gson.annotations.SerializedName

data class CancelJobRequest(
    @SerializedName("Number")
    private val jobNumber: String
)
