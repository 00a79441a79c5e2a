/*
 * Turns member data source calls into DataState values: results become Success, and any exception
 * except cancellation is converted by ExceptionEngine into an Error with its message resource.
 */
package com.renrivio.domain.member

import com.renrivio.basic.net.DataState
import com.renrivio.basic.net.ExceptionEngine
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.DeleteAccountStatus
import com.renrivio.repo.member.model.Member
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext

class MemberDataMapper(
    private val dataSource: MemberDataSource,
) : MemberData {

    override suspend fun getMember(): DataState<Member> = withContext(Dispatchers.Default) {
        try {
            // A null member is thrown so that the catch below reports it as an Error.
            val member = dataSource.getMember() ?: throw RuntimeException("Missing member info")
            DataState.Success(member)
        } catch (e: Exception) {
            // Rethrowing cancellation lets the coroutine stop instead of reporting the
            // cancellation as an Error.
            if (e is CancellationException) throw e
            ExceptionEngine.toNetException(e).let { DataState.Error(it, it.messageRes) }
        }
    }

    override suspend fun deleteMemberAccount(memberNumber: String): DataState<DeleteAccountStatus> =
        withContext(Dispatchers.IO) {
            try {
                val status = dataSource.deleteAccount(memberNumber).await()
                DataState.Success(status)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ExceptionEngine.toNetException(e).let { DataState.Error(it, it.messageRes) }
            }
        }

    /**
     * Unlike the other methods, this runs on the caller's context, and its exceptions are not
     * wrapped.
     */
    override fun clearMemberData() {
        dataSource.clearMember()
    }
}
