/*
 * Holds the "Jobs" list of InnerJob items together with the status code and message that come from
 * RsaResult.
 */
package com.renrivio.repo.rsa.source.cad.remote

import com.google.gson.annotations.SerializedName

class JobsResponse : RsaResult() {
    @SerializedName("Jobs")
    lateinit var jobs: List<InnerJob>
}
