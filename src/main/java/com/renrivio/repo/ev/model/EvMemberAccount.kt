/*
 * Domain copy of a charging member account, built from the server response by toEvMemberAccount.
 */
package com.renrivio.repo.ev.model

data class EvMemberAccount(
    val memberNumber: String, // "AAA123456X",
    val id: Int, // "1",
    val accountNumber: Int,
    val firstName: String,
    val lastName: String,
    val mobile: String,
    val email: String,
    val status: String, // "Active"
)
