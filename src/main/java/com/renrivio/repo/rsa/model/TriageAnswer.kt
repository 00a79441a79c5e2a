/*
 * Gson-mapped triage answer; answer is lateinit, so reading it before it is set throws.
 */
package com.renrivio.repo.rsa.model

import com.google.gson.annotations.SerializedName

data class TriageAnswer(
    @SerializedName("id") var id: String
) {
  @SerializedName("answer") lateinit var answer: String
}
