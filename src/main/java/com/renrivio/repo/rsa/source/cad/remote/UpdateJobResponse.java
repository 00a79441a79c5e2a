/*
 * Job update reply, whose Eta arrives as a String rather than a number.
 */
package com.renrivio.repo.rsa.source.cad.remote;

import com.google.gson.annotations.SerializedName;

public final class UpdateJobResponse extends RsaResult {

    @SerializedName("Eta")
    public String eta;
}
