package com.renrivio.repo.member.remote;

import com.google.gson.annotations.SerializedName;

/**
 * Both fields stay null when the server omits their keys.
 */
public final class RenewOrderResponse {

    @SerializedName("orderNumber")
    public String orderNumber;
    @SerializedName("renewLink")
    public String renewLink;
}
