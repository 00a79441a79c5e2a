/*
 * Validates a member, either by member number and postcode or by mobile number and SMS code. It
 * then fetches CMS cookies for that member and stores each one in the WebView CookieManager under
 * the returned base URL. The validated member is the result either way: a cookie fetch error is
 * replaced by onErrorReturnItem, while a validation error still propagates.
 */
package com.renrivio.common.extensions

import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.Member
import android.webkit.CookieManager

fun MemberDataSource.validateMemberAndGetCmsCookies(memberNumber: String, postcode: String) =
        validateMember(memberNumber, postcode)
                .flatMap<Member> { member ->
                    return@flatMap getCmsCookies(member).map {
                        // The cookies are written as a side effect inside map, before the member
                        // is passed on downstream.
                        it.cookies.forEach { cookie -> CookieManager.getInstance().setCookie(it.baseUrl, cookie) }
                        member
                    }.onErrorReturnItem(member)
                }

fun MemberDataSource.validateSmsAndGetCmsCookies(mobile: String, smsCode: String) =
        validateSms(mobile, smsCode)
                .flatMap<Member> { member ->
                    return@flatMap getCmsCookies(member).map {
                        it.cookies.forEach { cookie -> CookieManager.getInstance().setCookie(it.baseUrl, cookie) }
                        member
                    }.onErrorReturnItem(member)
                }
