/*
 * Parsed register status response; getRegisterState() turns its status text into an
 * IDMRegisterState.
 */
package com.renrivio.repo.idm.model

import com.google.gson.annotations.SerializedName

data class IDMRegisterStateResponse(
        @SerializedName("username") var username: String,
        @SerializedName("status") var status: String,
        @SerializedName("sub") var sub: String
) {
    fun getRegisterState(): IDMRegisterState {
        // Matching is exact and case-sensitive: only "Register", "Resend email" and "Error" map to
        // their own states, and any other text, such as "register", falls through to LOGIN.
        return when (status) {
            "Register" -> IDMRegisterState.REGISTER
            "Resend email" -> IDMRegisterState.RESEND_EMAIL
            "Error" -> IDMRegisterState.ERROR
            else -> IDMRegisterState.LOGIN
        }
    }

    override fun toString(): String {
        return "IDMRegisterStateResponse(username='$username', status='$status', sub='$sub')"
    }
}
