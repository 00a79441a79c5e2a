/*
 * Gson-mapped triage question; question and answers are lateinit and throw if read before they are
 * set, and multipleChoice is false unless given.
 */
package com.renrivio.repo.rsa.model

import com.google.gson.annotations.SerializedName

data class TriageQuestion(
    @SerializedName("id") var id: String
) {
  @SerializedName("question") lateinit var question: String
  @SerializedName("multipleChoice") var multipleChoice: Boolean = false
  @SerializedName("answers") lateinit var answers: List<TriageAnswer>
}
