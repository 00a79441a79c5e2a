/*
 * Gson model of an error body carrying both code and errorCode keys alongside a title and message.
 */
package com.renrivio.repo.member.remote;

import com.google.gson.annotations.SerializedName;

public final class InnerErrorMessage {

    @SerializedName("code")
    public String code;
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("message")
    public String message;
    @SerializedName("title")
    public String title;
}
