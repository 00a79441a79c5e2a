/*
 * Gson model of the delete-account result: a code plus a title and message, all strings.
 */
package com.renrivio.repo.member.remote;

import com.google.gson.annotations.SerializedName;

public final class DeleteAccountStatusResponse {

    @SerializedName("code")
    public String code;
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;
}
