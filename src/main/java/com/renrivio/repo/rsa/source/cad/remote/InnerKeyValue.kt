/*
 * Holds a Code/Name pair read by Gson. Reading a field that the JSON left out throws, because the
 * field is lateinit.
 */
package com.renrivio.repo.rsa.source.cad.remote

import com.google.gson.annotations.SerializedName

class InnerKeyValue {
    @SerializedName("Code")
    lateinit var code: String

    @SerializedName("Name")
    lateinit var name: String
}
