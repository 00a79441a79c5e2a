/*
 * Serves member data from the network by wrapping MemberApi calls in RxJava Singles and
 * Completables and mapping each response into a repo model. Methods that read or change locally
 * stored member state throw UnsupportedOperationException, so this class only serves network
 * calls. The validate, cookie and QR code calls send failures through handleResponseError, which
 * can turn an HTTP error body into a ServerException. getRenewOrder, deleteAccount and
 * fetchBarcode pass errors through unchanged. No state is kept beyond the injected MemberApi.
 */
package com.renrivio.repo.member.remote

import android.graphics.Color
import com.google.gson.reflect.TypeToken
import com.renrivio.basic.extensions.appendDelimited
import com.renrivio.basic.net.ServerException
import com.renrivio.basic.util.JsonUtils
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.CaltexQRCode
import com.renrivio.repo.member.model.CmsCookies
import com.renrivio.repo.member.model.DeleteAccountStatus
import com.renrivio.repo.member.model.Member
import com.renrivio.repo.member.model.MemberBarcode
import com.renrivio.repo.member.model.RenewOrder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException

class MemberRemoteSource constructor(mApiClient: MemberApi) :
    MemberDataSource {

    private val memberApi: MemberApi = mApiClient

    /**
     * Each cached-state accessor here throws at once rather than returning a default, so any
     * caller that reaches one fails immediately.
     */
    override fun getMember(): Member {
        throw UnsupportedOperationException("Member remote source not support getting stored member!")
    }

    override fun isMemberValid(): Boolean {
        throw UnsupportedOperationException("Member remote source does not support get SMS validated!")
    }


    override fun setMemberNumber(token: String) {
        throw UnsupportedOperationException("Member remote source not support saving mms refresh token!")
    }

    override fun getCachedMemberNumber(): String {
        throw UnsupportedOperationException("Member remote source not support getting mms refresh token!")
    }

    override fun getBarcode(): MemberBarcode {
        throw UnsupportedOperationException("Member remote source not support getting stored member barcode!")
    }

    override fun clearMember() {
        throw UnsupportedOperationException("Member remote source not support clearing member info!")
    }

    override fun getCachedCaltexQRCode(): CaltexQRCode {
        throw UnsupportedOperationException("Member remote source not support getting stored caltex qrcode!")
    }

    override fun validateMember(memberNumber: String, postcode: String): Single<Member> {
        return memberApi.validateMember(memberNumber, postcode)
            .map { it.toMember() }
            .onErrorResumeNext {
                Single.error(handleResponseError(it))
            }
    }

    /**
     * The response value is discarded by ignoreElement after HTTP errors are converted, so
     * subscribers see only completion or the converted error.
     */
    override fun validateMobile(mobileNumber: String): Completable {
        return memberApi.validateMobile(mobileNumber)
            .onErrorResumeNext { Single.error(handleResponseError(it)) }
            .ignoreElement()
    }

    override fun validateSms(mobileNumber: String, smsCode: String): Single<Member> {
        return memberApi.validateSms(mobileNumber, smsCode)
            .map { it.toMember() }
            .onErrorResumeNext { Single.error(handleResponseError(it)) }
    }

    /**
     * Unlike the validate calls, errors here reach subscribers as raw exceptions, with no
     * error-body parsing.
     */
    override fun getRenewOrder(orderNumber: String): Single<RenewOrder> {
        return memberApi.getRenewOrder(orderNumber)
            .map { RenewOrder(it.orderNumber, it.renewLink) }
    }

    override fun deleteAccount(contactId: String): Single<DeleteAccountStatus> {
       return memberApi.deleteAccount(contactId)
           .map {
               DeleteAccountStatus(it.code, it.title, it.message)
           }
    }

    override fun getCmsCookies(member: Member): Single<CmsCookies> {
        return memberApi.getCmsCookies(member.contactId, member.number, member.postcode)
            .map {
                CmsCookies(it.baseUrl).apply {
                    // A null cookie list becomes an empty array. Each cookie is rebuilt as one
                    // string: name=value only when both are non-empty, then Domain, Expires, Path
                    // and HttpOnly when present, each added through appendDelimited. For name sid,
                    // value abc, path / and isHttpOnly true, the parts are sid=abc, Path=/ and
                    // HttpOnly, in that order.
                    cookies = it.cookies.orEmpty().map { n ->
                        val sb = StringBuilder()
                        if (!n.name.isNullOrEmpty() && !n.value.isNullOrEmpty()) {
                            sb.appendDelimited("${n.name}=${n.value}")
                        }
                        if (!n.domain.isNullOrEmpty())
                            sb.appendDelimited("Domain=${n.domain}")
                        if (!n.expires.isNullOrEmpty())
                            sb.appendDelimited("Expires=${n.expires}")
                        if (!n.path.isNullOrEmpty())
                            sb.appendDelimited("Path=${n.path}")
                        if (n.isHttpOnly)
                            sb.appendDelimited("HttpOnly")
                        sb.toString()
                    }.toTypedArray() }
            }
            .onErrorResumeNext { Single.error(handleResponseError(it)) }
    }

    override fun fetchBarcode(memberNumber: String): Single<MemberBarcode> =
        memberApi.getBarcode(memberNumber)
            .map {
                MemberBarcode(it.barcodeNumber).apply {
                    content = it.barcode
                    // Color.parseColor turns strings such as #RRGGBB into an int; an unrecognised
                    // value throws inside map, so the Single emits that error instead of a
                    // barcode.
                    cardColor = Color.parseColor(it.cardColor)
                    memberLoyalty = it.memberLoyalty
                }
            }

    override fun getCaltexQRCode(memberId: String): Single<CaltexQRCode> {
        return memberApi.getCaltexQRCode(memberId)
            .map {
                CaltexQRCode(it.id).apply {
                    // this. is required because the memberId method parameter shadows the property
                    // inside apply, and a parameter cannot be assigned.
                    this.memberId = it.memberId
                    qrCode = it.qrCode
                }
            }
            .onErrorResumeNext { Single.error(handleResponseError(it)) }
    }

    companion object {
        // The HTTP error body carries a JSON-encoded InnerErrorMessage inside its errorMessage field.
        private fun handleResponseError(e: Throwable): Throwable {
            // Starts as the input, so any error that is not an HttpException is returned
            // unchanged.
            var ex: Throwable = e
            if (ex is HttpException) {
                // Any RuntimeException from the two-step parse, such as malformed JSON or reading
                // errorInfo before Gson set it, collapses to null, so the original HttpException
                // is kept.
                val innerError = try {
                    val errorMessage =
                        JsonUtils.gson.fromJson<ErrorMessageResponse>(ex.response()?.errorBody()?.string(), object: TypeToken<ErrorMessageResponse>() {}.type)
                    // Gson returns null for a null input string, so a missing error body gives a
                    // null errorMessage and then a null innerError without throwing.
                    JsonUtils.gson.fromJson<InnerErrorMessage>(errorMessage?.errorInfo, object: TypeToken<InnerErrorMessage>() {}.type)
                } catch (parseError: RuntimeException) {
                    null
                }

                if (innerError != null)
                    ex = ServerException(innerError.code, innerError.title, innerError.message)
            }

            return ex
        }
    }
}
