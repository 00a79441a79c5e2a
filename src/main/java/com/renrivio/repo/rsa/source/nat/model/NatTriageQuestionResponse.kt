/*
 * Gson target for the triage response, holding the safe-location question and the breakdown-reason
 * question, whose answers also feed service types.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.annotations.SerializedName
import com.renrivio.repo.rsa.model.TriageQuestion

data class NatTriageQuestionResponse(
        @SerializedName("safeLocation")
        var natSafeLocation: TriageQuestion,
        @SerializedName("breakDownReason")
        var breakDownReason: TriageQuestion
)
