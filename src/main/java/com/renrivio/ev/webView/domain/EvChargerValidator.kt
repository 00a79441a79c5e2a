/*
 * Wraps the EV charger data source and the member repository for the EV web view. The three
 * account methods call evChargerData and turn only a ServerException failure into an EvException
 * with its own error code. getAuthorizedUrl creates a verifier and challenge pair, sends only the
 * challenge to verifyEvMobile, and on success puts the returned code and the verifier into an
 * HTTPS login URL.
 */
package com.renrivio.ev.webView.domain

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.renrivio.R
import com.renrivio.basic.net.DataState
import com.renrivio.basic.net.ServerException
import com.renrivio.common.Constants
import com.renrivio.domain.ev.EvChargerData
import com.renrivio.ev.validation.domain.EvErrorCode
import com.renrivio.ev.validation.domain.EvException
import com.renrivio.repo.ev.model.EvMemberAccount
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.Member
import java.security.MessageDigest
import java.security.SecureRandom

class EvChargerValidator(
    private val evChargerData: EvChargerData,
    private val memberRepo: MemberDataSource,
    private val context: Context,
) {
    suspend fun validateEvMember(memberNumber: String): DataState<EvMemberAccount> {
        val apiResponse = evChargerData.getEvAccount(memberNumber)

        // Other errors and all successes are returned exactly as received.
        if (apiResponse is DataState.Error && apiResponse.exception is ServerException) {
            return DataState.Error(
                EvException(EvErrorCode.EV_ACCOUNT_DOESNT_EXIST)
            )
        }
        return apiResponse
    }

    internal suspend fun getAuthorizedUrl(memberNumber: String): EvWebViewAuthState {
        // A new SecureRandom fills the bytes on each call, so each URL gets its own verifier.
        val randomBytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
        // 32 random bytes encoded as unpadded URL-safe Base64 give a 43-character verifier.
        val codeVerifier = Base64.encodeToString(
            randomBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
        // The challenge is the SHA-256 of the verifier's UTF-8 bytes. The 32-byte digest in
        // standard Base64 is 44 characters, including one padding sign.
        val hash = MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray())
        val codeChallenge = Base64.encodeToString(hash, Base64.NO_WRAP)

        return when (val authorizedCode = evChargerData.verifyEvMobile(memberNumber, codeChallenge)) {
            is DataState.Success -> {
                val sydneyCoordinate = Constants.sydneyCoordinate
                // This produces "<lat>,<lng>,15z". appendQueryParameter then percent-encodes the
                // whole targetUri value, including its slash, question mark and commas.
                val locString = "${sydneyCoordinate.lat},${sydneyCoordinate.lng},15z"
                // The authority string is inserted as given, with no encoding. The URL-safe
                // verifier contains only unreserved characters, so it passes through unchanged.
                val url = Uri.Builder()
                    .scheme("https")
                    .encodedAuthority(context.getString(R.string.driivs_url))
                    .appendEncodedPath("login/user-authorization-code")
                    .appendQueryParameter(
                        "code", authorizedCode.data
                    )
                    .appendQueryParameter("codeVerifier", codeVerifier)
                    .appendQueryParameter("targetUri", "/findCharger?$locString")
                    .build().toString()
                EvWebViewAuthState.Success(authUrl = url)
            }

            is DataState.Error -> {
                // Every error from verifyEvMobile maps to GENERIC. The error's code is passed on
                // as messageRes, and message keeps its default.
                EvWebViewAuthState.Error(
                    code = EvWebViewErrorCode.GENERIC,
                    messageRes = authorizedCode.code
                )
            }
        }

    }


    /**
     * Reads the member straight from the repository and returns null when it has none.
     */
    fun getMember(): Member? = memberRepo.getMember()

    suspend fun updateEvMember(member: Member): DataState<EvMemberAccount> {
        val apiResponse = evChargerData.updateEvAccount(member)
        // A ServerException on update becomes EV_UPDATE_ACCOUNT_FAILED.
        if (apiResponse is DataState.Error && apiResponse.exception is ServerException) {
            return DataState.Error(
                EvException(EvErrorCode.EV_UPDATE_ACCOUNT_FAILED)
            )
        }
        return apiResponse
    }

    suspend fun createEvMember(member: Member): DataState<EvMemberAccount> {
        val apiResponse = evChargerData.createEvAccount(member)
        // Server failures on creation get the generic EV error code instead of a specific one.
        if (apiResponse is DataState.Error && apiResponse.exception is ServerException) {
            return DataState.Error(
                EvException(EvErrorCode.EV_GENERIC_ERROR)
            )
        }
        return apiResponse
    }
}
