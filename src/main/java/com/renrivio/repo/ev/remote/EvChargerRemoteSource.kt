/*
 * Calls EvChargerApi for each account operation, turning account responses into EvMemberAccount
 * and authorization responses into their code string. Create, update and validate also route
 * failures through handleResponseError, which builds a ServerException from an HTTP error body
 * when that body parses; other errors pass through as raised.
 */
package com.renrivio.repo.ev.remote

import com.renrivio.basic.net.ServerException
import com.google.gson.JsonSyntaxException
import com.renrivio.basic.util.JsonUtils
import com.renrivio.repo.ev.EvChargerDataSource
import com.renrivio.repo.ev.model.EvMemberAccount
import com.renrivio.repo.member.remote.ErrorMessageResponse
import com.renrivio.repo.member.remote.InnerErrorMessage
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException

class EvChargerRemoteSource(
    private val apiClient: EvChargerApi
) : EvChargerDataSource {

    /**
     * Update and validate follow the same pattern: map on success, and on failure let
     * onErrorResumeNext re-emit the translated Throwable.
     */
    override fun createDriivsAccount(request: CreateDriivsAccountRequest): Single<EvMemberAccount> {
        return apiClient.createDriivsAccount(request)
            .map {
                it.toEvMemberAccount()
            }
            .onErrorResumeNext { e: Throwable ->
                Single.error(handleResponseError(e))
            }
    }

    override fun updateDriivsAccount(
        id: String,
        request: UpdateDriivsAccountRequest
    ): Single<EvMemberAccount> {
        return apiClient.updateDriivsAccount(id, request)
            .map {
                it.toEvMemberAccount()
            }
            .onErrorResumeNext { e: Throwable ->
                Single.error(handleResponseError(e))
            }
    }

    override fun validateMemberAccountExistsInDriivs(memberNumber: String): Single<EvMemberAccount> {
        return apiClient.validateMemberAccountExistsInDriivs(memberNumber)
            .map {
                it.toEvMemberAccount()
            }
            .onErrorResumeNext { e: Throwable ->
                Single.error(handleResponseError(e))
            }
    }

    /**
     * There is no onErrorResumeNext here, so an HttpException reaches callers without being
     * converted to a ServerException.
     */
    override fun getAuthorizationCode(request: AuthorizationCodeRequest): Single<String> {
        return apiClient.getAuthorizationCode(request)
            .map {
                it.code
            }
    }

    /**
     * Example: if the body parses to an ErrorMessageResponse and its errorInfo holds JSON that
     * parses to an InnerErrorMessage, the result is ServerException(code, title, message) from the
     * inner object. If errorInfo is not valid inner JSON, errorInfo fills all three arguments. If
     * the body itself is not valid JSON, the original exception is returned.
     */
    private fun handleResponseError(throwable: Throwable): Throwable {
        var e = throwable
        if (e is HttpException) {
            // OkHttp's string() consumes the body, so it can be read only once. A missing response
            // or body leaves errorBody null, and Gson then yields null.
            val errorBody = e.response()?.errorBody()?.string()
            val errorResponse = try {
                JsonUtils.gson.fromJson<ErrorMessageResponse>(
                    errorBody,
                    ErrorMessageResponse::class.java
                )
            } catch (ex: JsonSyntaxException) {
                null
            }
            val innerError = try {
                JsonUtils.gson.fromJson<InnerErrorMessage>(
                    errorResponse?.errorInfo,
                    InnerErrorMessage::class.java
                )
            } catch (ex: JsonSyntaxException) {
                null
            }
            if (innerError != null) {
                e = ServerException(innerError.code, innerError.title, innerError.message)
            } else if (errorResponse != null) {
                e =
                    ServerException(
                        errorResponse.errorInfo,
                        errorResponse.errorInfo,
                        errorResponse.errorInfo
                    )
            }
        }
        return e
    }
}
