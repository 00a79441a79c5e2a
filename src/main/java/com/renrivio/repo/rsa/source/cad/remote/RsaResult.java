/*
 * Base for CAD replies, giving every subclass the Message and Code keys as Strings.
 */
package com.renrivio.repo.rsa.source.cad.remote;

import com.google.gson.annotations.SerializedName;

public abstract class RsaResult {

    @SerializedName("Message")
    public String message;

    @SerializedName("Code")
    public String code;
}
