/*
 * Declares the member Retrofit endpoints, each returning a Single: form-encoded POSTs validate a
 * member, a mobile number and an SMS code and fetch CMS cookies and the Caltex QR code, GETs read
 * the barcode and renew order, and a DELETE removes an account.
 */
package com.renrivio.repo.member.remote;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MemberApi {
    @FormUrlEncoded
    @POST("membership/validate")
    Single<MembershipResponse> validateMember(@Field("memberNumber") String memberNumber, @Field("postcode") String postcode);

    @FormUrlEncoded
    @POST("membership/mobileValidate")
    Single<Object> validateMobile(@Field("mobileNumber") String mobileNumber);

    @FormUrlEncoded
    @POST("membership/smsVerify")
    Single<SmsResponse> validateSms(@Field("mobileNumber") String mobileNumber, @Field("code") String code);

    @GET("member/{memberNumber}/barcode")
    Single<BarcodeResponse> getBarcode(@Path("memberNumber") String memberNumber);

    @GET("renewOrder/{memberNumber}")
    Single<RenewOrderResponse> getRenewOrder(@Path("memberNumber") String memberNumber);

    @DELETE("membership/account/{contactId}")
    Single<DeleteAccountStatusResponse> deleteAccount(@Path("contactId") String contactId);

    @FormUrlEncoded
    @POST("cms/memberValidation")
    Single<CmsCookiesResponse> getCmsCookies(
            @Field("contactId") String contactId,
            @Field("memberNumber") String memberNumber,
            @Field("postcode") String postcode
    );

    @FormUrlEncoded
    @POST("caltexMemberInfo")
    Single<CaltexQRCodeResponse> getCaltexQRCode(@Field("memberId") String memberId);
}
