/*
 * Keeps member data as JSON strings and plain values in Preference delegates that share the
 * "member" name, and returns it to MemberRepository. Getters parse the stored JSON with JsonUtils,
 * and setters serialise it with JsonUtils. clearMember resets every stored value and also drops
 * the app's web cookies and WebView cache. Operations that need the network throw
 * UnsupportedOperationException, so only the repository's remote source serves them.
 */
package com.renrivio.repo.member.local

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView

import com.renrivio.basic.extensions.Preference
import com.renrivio.basic.util.JsonUtils
import com.renrivio.repo.member.MemberDataStore
import com.renrivio.repo.member.model.CaltexQRCode
import com.renrivio.repo.member.model.CmsCookies
import com.renrivio.repo.member.model.DeleteAccountStatus
import com.renrivio.repo.member.model.Member
import com.renrivio.repo.member.model.MemberBarcode
import com.renrivio.repo.member.model.RenewOrder
import com.evdenor.manager.EvdeNorManager

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class MemberLocalSource(private val context: Context) : MemberDataStore {
    /**
     * Each property is backed by Preference with the shared "member" name and its own key,
     * followed by a default and the stored type; the default is null for the four JSON strings.
     */
    private var mMemberInfoPref by Preference<String?>(context, "member", "member", null, String::class)
    private var mCmsCookiesPref by Preference<String?>(context, "member", "cms_cookies", null, String::class)
    private var mCaltexQRCodePref by Preference<String?>(context, "member", "caltex_qrcode", null, String::class)
    private var mMemberBarcodePref by Preference<String?>(context, "member", "member_barcode", null, String::class)
    /**
     * Holds the token passed to setMemberNumber and returned by getCachedMemberNumber; unlike the
     * JSON properties, its default is an empty string, not null.
     */
    private var mMSSRefreshToken by Preference(context, "member", "mss_refresh_token", "", String::class)
    private var mSmsValidated by Preference(context, "member", "sms_validated", false, Boolean::class)

    override fun getBarcode(): MemberBarcode? = JsonUtils.fromJson<MemberBarcode>(mMemberBarcodePref)

    override fun setMemberNumber(token: String) {
        mMSSRefreshToken = token
    }

    /**
     * The expression body throws as soon as the method is called, before any Single exists, so a
     * caller gets a thrown exception rather than an onError signal; every throwing override here
     * behaves this way.
     */
    override fun getCmsCookies(member: Member): Single<CmsCookies> = throw UnsupportedOperationException("Member local source not support getting cms cookies!")

    override fun getCachedCaltexQRCode(): CaltexQRCode? = JsonUtils.fromJson<CaltexQRCode>(mCaltexQRCodePref)

    override fun getCachedMemberNumber() = mMSSRefreshToken

    override fun getCaltexQRCode(token: String): Single<CaltexQRCode> = throw UnsupportedOperationException("Member local source not support getting caltex qrcode!")

    override fun getRenewOrder(memberId: String): Single<RenewOrder> = throw UnsupportedOperationException("Member local source not support getting renew order!")

    override fun deleteAccount(contactId: String): Single<DeleteAccountStatus>  = throw UnsupportedOperationException("Member local source not support delete account stats!")

    override fun fetchBarcode(token: String): Single<MemberBarcode>  = throw UnsupportedOperationException("Member local source not support getting member barcode!")

    override fun getMember(): Member?  = JsonUtils.fromJson<Member>(mMemberInfoPref)

    /**
     * Validity comes only from the flag stored by setLoggedIn; the stored member JSON is not
     * inspected.
     */
    override fun isMemberValid(): Boolean = mSmsValidated

    override fun validateMember(memberNumber: String, postcode: String): Single<Member> = throw UnsupportedOperationException("Member local source not support validate member!")

    override fun validateMobile(mobileNumber: String): Completable = throw UnsupportedOperationException("Member local source not support validate mobile!")

    override fun validateSms(mobileNumber: String, smsCode: String): Single<Member> = throw UnsupportedOperationException("Member local source not support validate sms!")

    override fun setMember(member: Member) {
        mMemberInfoPref = JsonUtils.toJson(member)
    }

    override fun clearMember() {
        // The four JSON properties are set to an empty string rather than to their null default,
        // while the token and the flag go back to their declared defaults.
        mMemberInfoPref = ""
        mCmsCookiesPref = ""
        mCaltexQRCodePref = ""
        mMemberBarcodePref = ""
        mMSSRefreshToken = ""
        mSmsValidated = false
        // Drop web session data and detach the push user as well
        CookieManager.getInstance().removeAllCookies(null)
        // A WebView is built here only to clear its cache, which requires this method to run on
        // the main thread; passing true also removes the cache's disk files.
        WebView(context).clearCache(true)
        EvdeNorManager.getInstance(context).unregisterUserId()
    }

    override fun setBarcode(barcode: MemberBarcode) {
        mMemberBarcodePref = JsonUtils.toJson(barcode)
    }

    override fun setCaltexQRCode(qrCode: CaltexQRCode) {
        mCaltexQRCodePref = JsonUtils.toJson(qrCode)
    }

    override fun setLoggedIn(loggedIn: Boolean) {
        mSmsValidated = loggedIn
    }

    override fun setCmsCookies(cookies: CmsCookies) {
        mCmsCookiesPref = JsonUtils.toJson(cookies)
    }
}
