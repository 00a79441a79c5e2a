/*
 * Checks that the stored member can use EV by fetching their details from the server and mapping
 * the first failed check to an EvException code. The result comes back as a DataState, and any
 * exception goes through ExceptionEngine.
 */
package com.renrivio.ev.validation.domain

import com.renrivio.basic.net.DataState
import com.renrivio.basic.net.ExceptionEngine
import com.renrivio.repo.member.MemberDataSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.rx3.await

class EvValidator(
    private val memberRepo: MemberDataSource
) {
    /**
     * The member is read from the repo on first use only, and later calls reuse that value.
     */
    private val storedMember by lazy { memberRepo.getMember() }

    suspend fun validateMember(): DataState<Unit> =
        try {
            val member = storedMember ?: throw EvException(EvErrorCode.EV_GENERIC_ERROR)
            val response = memberRepo
                .validateMember(member.number, member.postcode)
                .await()

            // Checks run in order and only the first failure is reported: a blank email with a
            // blank phone gives EV_EMAIL_ERROR.
            when {
                response.firstName.isBlank() || response.lastName.isBlank() -> {
                    // Name details are missing
                    throw EvException(EvErrorCode.EV_GENERIC_ERROR)
                }

                response.emailAddress.isBlank() -> {
                    // Email address not valid
                    throw EvException(EvErrorCode.EV_EMAIL_ERROR)
                }

                response.phoneNumber.isBlank() -> {
                    // Mobile number not valid
                    throw EvException(EvErrorCode.EV_MOBILE_ERROR)
                }

                !memberRepo.isMemberValid() -> {
                    // Member is not signed in
                    throw EvException(EvErrorCode.EV_MOBILE_NOT_SIGNED_IN)
                }

                else -> DataState.Success(Unit)
            }
        } catch (exception: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine is not reported as an error
            // state.
            if (exception is CancellationException) throw exception
            ExceptionEngine.toNetException(exception).run { DataState.Error(this, messageRes) }
        }
}
