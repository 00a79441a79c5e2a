/*
 * Declares the EV charging account calls: creation, lookup, update and mobile-number verification.
 * All of them suspend and return DataState.
 */
package com.renrivio.domain.ev

import com.renrivio.basic.net.DataState
import com.renrivio.repo.ev.model.EvMemberAccount
import com.renrivio.repo.member.model.Member

/**
 * Suspending EV account calls. Create and update both take the whole Member and yield the
 * resulting account.
 */
interface EvChargerData {

    suspend fun createEvAccount(
            member: Member): DataState<EvMemberAccount>

    /**
     * Lookup is keyed by evMemberNumber, the same key that verifyEvMobile pairs with the mobile
     * number.
     */
    suspend fun getEvAccount(
            evMemberNumber: String): DataState<EvMemberAccount>

    suspend fun updateEvAccount(
            member: Member): DataState<EvMemberAccount>

    /**
     * The outcome of verifying the mobile number comes back as a String inside DataState.
     */
    suspend fun verifyEvMobile(
            evMemberNumber: String,
            mobileNumber: String): DataState<String>
}
