/*
 * Gson target for the account JSON that create, update and validate return; toEvMemberAccount
 * copies its eight fields unchanged into EvMemberAccount.
 */
package com.renrivio.repo.ev.remote

import com.google.gson.annotations.SerializedName

data class DriivsMemberAccountResponse(

    @SerializedName("memberNumber")
    var memberNumber: String,

    @SerializedName("id")
    var id: Int,

    @SerializedName("accountNumber")
    var accountNumber: Int,

    @SerializedName("firstName")
    var firstName: String,

    @SerializedName("lastName")
    var lastName: String,

    @SerializedName("mobile")
    var mobile: String,

    @SerializedName("email")
    var email: String,

    @SerializedName("status")
    var status: String,

    )
