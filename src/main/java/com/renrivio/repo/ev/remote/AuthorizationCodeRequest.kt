/*
 * Gson-serialized body that sends a member number and a code challenge to request an authorization
 * code.
 */
package com.renrivio.repo.ev.remote

import com.google.gson.annotations.SerializedName

data class AuthorizationCodeRequest(
    @SerializedName("memberNumber") private val memberNumber: String,
    @SerializedName("codeChallenge") private val codeChallenge: String
)
