/*
 * Declares member operations in two styles: synchronous getters for held state (member, barcode,
 * member number, Caltex QR code) and RxJava Single or Completable calls that fetch or validate.
 * Each default method is an alias that only delegates to an abstract one, so an implementation
 * supplies each behaviour once.
 */
package com.renrivio.repo.member;

import com.renrivio.repo.member.model.CaltexQRCode;
import com.renrivio.repo.member.model.CmsCookies;
import com.renrivio.repo.member.model.DeleteAccountStatus;
import com.renrivio.repo.member.model.Member;
import com.renrivio.repo.member.model.MemberBarcode;
import com.renrivio.repo.member.model.RenewOrder;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface MemberDataSource {
    MemberBarcode getBarcode();

    /**
     * Returns whatever getBarcode returns; getCurrentMember and member likewise just return
     * getMember.
     */
    default MemberBarcode getCachedMemberBarcode() {
        return getBarcode();
    }

    CaltexQRCode getCachedCaltexQRCode();

    String getCachedMemberNumber();

    Single<CaltexQRCode> getCaltexQRCode(String mobileNumber);

    Single<CmsCookies> getCmsCookies(Member member);

    Member getMember();

    default Member getCurrentMember() {
        return getMember();
    }

    default Member member() {
        return getMember();
    }

    Single<RenewOrder> getRenewOrder(String memberNumber);

    boolean isMemberValid();

    void clearMember();

    Single<DeleteAccountStatus> deleteAccount(String memberNumber);

    Single<MemberBarcode> fetchBarcode(String memberNumber);

    /**
     * Same member number passed straight to fetchBarcode, as validateMemberSingle does with
     * validateMember.
     */
    default Single<MemberBarcode> getMemberBarcode(String memberNumber) {
        return fetchBarcode(memberNumber);
    }

    void setMemberNumber(String memberNumber);

    Single<Member> validateMember(String memberNumber, String postcode);

    default Single<Member> validateMemberSingle(String memberNumber, String postcode) {
        return validateMember(memberNumber, postcode);
    }

    /**
     * Completes with no value, unlike validateSms, which emits a Member.
     */
    Completable validateMobile(String mobileNumber);

    Single<Member> validateSms(String mobileNumber, String otp);
}
