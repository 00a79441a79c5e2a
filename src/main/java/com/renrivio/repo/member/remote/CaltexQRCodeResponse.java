/*
 * Gson model for the Caltex member info response; the JSON key qrcode maps to qrCode.
 */
package com.renrivio.repo.member.remote;

import com.google.gson.annotations.SerializedName;

public final class CaltexQRCodeResponse {

    @SerializedName("id")
    public String id;
    @SerializedName("memberId")
    public String memberId;
    @SerializedName("qrcode")
    public String qrCode;
}
