/*
 * Manages the stored member: fetching it, deleting an account by member id, and clearing local
 * member data. By default, clearSession reuses that clearing call.
 */
package com.renrivio.domain.member

import com.renrivio.basic.net.DataState
import com.renrivio.repo.member.model.DeleteAccountStatus
import com.renrivio.repo.member.model.Member

interface MemberData {
    /**
     * The only call here that does not suspend.
     */
    fun clearMemberData()

    /**
     * Signing out clears the stored member.
     */
    fun clearSession() = clearMemberData()

    suspend fun deleteMemberAccount(memberId: String): DataState<DeleteAccountStatus>

    suspend fun getMember(): DataState<Member>
}
