/*
 * Gson model for the barcode response, using capitalised JSON keys and inheriting the RsaResult
 * fields; any absent key leaves its field null.
 */
package com.renrivio.repo.member.remote;

import com.google.gson.annotations.SerializedName;
import com.renrivio.repo.rsa.source.cad.remote.RsaResult;

public final class BarcodeResponse extends RsaResult {

    @SerializedName("Barcode")
    public String barcode;
    @SerializedName("BarcodeNumber")
    public String barcodeNumber;
    @SerializedName("CardColor")
    public String cardColor;
    @SerializedName("MemberLoyalty")
    public String memberLoyalty;
}
