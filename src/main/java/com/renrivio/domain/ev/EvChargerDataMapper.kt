/*
 * Turns the EV charger data source's Rx calls into suspend functions that report outcomes as
 * DataState values. Account lookup, creation and update each yield an EvMemberAccount, and mobile
 * verification yields the String emitted for the authorization-code request. Every call runs on
 * Dispatchers.IO and awaits the reactive result. Any exception other than cancellation is mapped
 * through ExceptionEngine to DataState.Error, which carries the net exception and its message
 * resource. The class keeps no state besides the injected data source.
 */
package com.renrivio.domain.ev

import com.renrivio.basic.net.DataState
import com.renrivio.basic.net.ExceptionEngine
import com.renrivio.repo.ev.EvChargerDataSource
import com.renrivio.repo.ev.model.EvMemberAccount
import com.renrivio.repo.ev.remote.AuthorizationCodeRequest
import com.renrivio.repo.ev.remote.CreateDriivsAccountRequest
import com.renrivio.repo.ev.remote.UpdateDriivsAccountRequest
import com.renrivio.repo.member.model.Member

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext

/**
 * evCharger module :
 * 1. domain 层对业务方法通用异常处理和结果封装
 * 2. domain 层通过与 data 层交互数据，实现业务 use case， 并返回对应的数据
 */
class EvChargerDataMapper( private val dataSource:EvChargerDataSource):EvChargerData {

    override suspend fun getEvAccount(memberNumber: String
    ): DataState<EvMemberAccount> {
        return withContext(Dispatchers.IO) {
            try {
                // The member number goes straight to the existence check, and whatever account the
                // source emits becomes the Success value.
                DataState.Success(dataSource.validateMemberAccountExistsInDriivs(memberNumber).await())
            } catch (e: Exception) {
                // Cancellation must propagate, so a cancelled coroutine stops instead of being
                // handed an Error result.
                if (e is CancellationException) throw e
                val netException = ExceptionEngine.toNetException(e)
                DataState.Error(netException, netException.messageRes)
            }
        }
    }

    override suspend fun createEvAccount(member: Member
    ): DataState<EvMemberAccount> {
        return withContext(Dispatchers.IO) {
            try {
                // Only the number, names, phone and email are taken from Member, and the phone
                // number is sent as the request's mobile field.
                val number = member.number
                val firstName= member.firstName
                val lastName=member.lastName
                val phoneNumber=member.phoneNumber
                val emailAddress=member.emailAddress
                DataState.Success(dataSource.createDriivsAccount(
                    CreateDriivsAccountRequest(
                        memberNumber = number,
                        firstName = firstName,
                        lastName = lastName,
                        mobile = phoneNumber,
                        email = emailAddress
                    )
                ).await())
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                val netException = ExceptionEngine.toNetException(e)
                DataState.Error(netException, netException.messageRes)
            }
        }
    }

    override suspend fun updateEvAccount(member: Member
    ): DataState<EvMemberAccount> {
        return withContext(Dispatchers.IO) {
            try {
                val number = member.number
                val firstName= member.firstName
                val lastName=member.lastName
                val phoneNumber=member.phoneNumber
                // Unlike create, the member number is passed as a separate argument outside the
                // request body, and the request carries no email.
                DataState.Success(dataSource.updateDriivsAccount(number,
                    UpdateDriivsAccountRequest(
                        firstName = firstName,
                        lastName = lastName,
                        mobile = phoneNumber
                    )
                ).await())
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                val netException = ExceptionEngine.toNetException(e)
                DataState.Error(netException, netException.messageRes)
            }
        }
    }

    override suspend fun verifyEvMobile(
        mobile: String,
        code: String
    ): DataState<String> {
        return withContext(Dispatchers.IO) {
            try {
                // Mobile and code are passed by position to AuthorizationCodeRequest, so their
                // order must match that constructor's parameters.
                DataState.Success(dataSource.getAuthorizationCode(
                    AuthorizationCodeRequest(mobile,code)
                ).await())
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                val netException = ExceptionEngine.toNetException(e)
                DataState.Error(netException, netException.messageRes)
            }
        }
    }
}
